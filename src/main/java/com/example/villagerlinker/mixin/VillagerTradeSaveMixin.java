/*
 * Keeps a per-villager cache of trades keyed by profession, so switching away from a profession
 * and back restores the old offers. Before setVillagerData changes the profession, a villager with
 * progress has a copy of its offers and its level stored. After the change, cached offers for the
 * new profession are installed, topped up with trade sets for levels gained since, and
 * updateTrades is skipped at that level. The cache is written to and read from the entity's save
 * data under its own child key.
 */
package com.example.villagerlinker.mixin;

import com.example.villagerlinker.VillagerResetHelper;
import com.example.villagerlinker.access.VillagerTradeAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.StreamSupport;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.trading.TradeSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public abstract class VillagerTradeSaveMixin {
    private static final String DATA_ROOT = "villagerlinker_trades";
    private static final String OFFERS_KEY = "offers";
    private static final String LEVEL_KEY = "level";

    /**
     * Both maps use the same keys: each cached offers list has a matching saved level, and the
     * restore path removes from both.
     */
    @Unique private final Map<ResourceKey<VillagerProfession>, MerchantOffers> villagerLinker$savedTrades = new HashMap<>();
    @Unique private final Map<ResourceKey<VillagerProfession>, Integer> villagerLinker$savedLevels = new HashMap<>();
    /**
     * Villager level at which trades were last restored, or -1 for none; updateTrades is cancelled
     * while the current level equals it.
     */
    @Unique private int villagerLinker$restoredLevel = -1;

    @Inject(method = "setVillagerData", at = @At("HEAD"), remap = false)
    private void villagerLinker$saveTradesOnProfessionChange(VillagerData newData, CallbackInfo ci) {
        Villager villager = (Villager) (Object) this;
        // When VillagerResetHelper reports a reset for this UUID, the whole cache is cleared and
        // nothing is saved for this change.
        if (VillagerResetHelper.consumeReset(villager.getUUID())) {
            villagerLinker$resetSavedTrades();
            return;
        }

        VillagerData oldData = villager.getVillagerData();
        // Changes that keep the same profession, such as a level-up, neither save trades nor clear
        // the restore marker.
        if (oldData.profession().equals(newData.profession())) return;

        // Any profession change clears the marker, so updateTrades is no longer skipped unless the
        // RETURN hook sets it again.
        this.villagerLinker$restoredLevel = -1;
        // A villager with no XP, level 1 and no used offer is not cached, so its current trades
        // are not kept.
        if (!villagerLinker$hasProgress(villager)) return;

        MerchantOffers offers = ((VillagerTradeAccessor) villager).villagerLinker$getOffersField();
        if (offers == null || offers.isEmpty()) return;

        oldData.profession().unwrapKey().ifPresent((key) -> {
            // A copy is stored because the live list stays with the villager and can change after
            // the switch.
            this.villagerLinker$savedTrades.put(key, offers.copy());
            this.villagerLinker$savedLevels.put(key, oldData.level());
        });
    }

    @Inject(method = "setVillagerData", at = @At("RETURN"), remap = false)
    private void villagerLinker$restoreTradesOnProfessionReturn(VillagerData newData, CallbackInfo ci) {
        Villager villager = (Villager) (Object) this;
        Optional<ResourceKey<VillagerProfession>> key = newData.profession().unwrapKey();
        if (key.isEmpty()) return;

        // Removing the entry means each cached list is restored at most once; with no entry the
        // current offers are left as they are.
        MerchantOffers restored = this.villagerLinker$savedTrades.remove(key.get());
        if (restored == null) return;

        ((VillagerTradeAccessor) villager).villagerLinker$setOffers(restored);
        this.villagerLinker$restoredLevel = newData.level();

        Integer savedLevel = this.villagerLinker$savedLevels.remove(key.get());
        if (savedLevel != null && newData.level() > savedLevel && villager.level() instanceof ServerLevel level) {
            VillagerProfession profession = newData.profession().value();
            // Adds the trade sets of the levels gained since saving: saved at level 2 and
            // returning at level 4 adds the sets for levels 3 and 4 onto the restored list.
            for (int i = savedLevel + 1; i <= newData.level(); ++i) {
                ResourceKey<TradeSet> trades = profession.getTrades(i);
                if (trades != null) {
                    ((VillagerTradeAccessor) villager).villagerLinker$callAddOffersFromTradeSet(level, restored, trades);
                }
            }
        }
    }

    @Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true, remap = false)
    private void villagerLinker$skipDuplicateTradesAfterRestore(ServerLevel level, CallbackInfo ci) {
        if (this.villagerLinker$restoredLevel == ((Villager)(Object) this).getVillagerData().level()) ci.cancel();
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"), remap = false)
    private void villagerLinker$writeSavedTrades(net.minecraft.world.level.storage.ValueOutput output, CallbackInfo ci) {
        if (this.villagerLinker$savedTrades.isEmpty()) return;

        net.minecraft.world.level.storage.ValueOutput root = output.child(DATA_ROOT);
        for (Map.Entry<ResourceKey<VillagerProfession>, MerchantOffers> entry : this.villagerLinker$savedTrades.entrySet()) {
            // Each profession gets a child named only by the path of its identifier, without the
            // namespace.
            net.minecraft.world.level.storage.ValueOutput sub = root.child(entry.getKey().identifier().getPath());
            sub.store(OFFERS_KEY, MerchantOffers.CODEC, entry.getValue());
            // A missing level entry is written as 1.
            sub.putInt(LEVEL_KEY, this.villagerLinker$savedLevels.getOrDefault(entry.getKey(), 1));
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"), remap = false)
    private void villagerLinker$readSavedTrades(net.minecraft.world.level.storage.ValueInput input, CallbackInfo ci) {
        Villager villager = (Villager) (Object) this;
        Registry<VillagerProfession> professions = villager.registryAccess().lookupOrThrow(Registries.VILLAGER_PROFESSION);
        net.minecraft.world.level.storage.ValueInput root = input.childOrEmpty(DATA_ROOT);

        // Reading walks every registered profession and looks for a child named by its identifier
        // path; children matching no registered profession are never read, and children without an
        // offers value are ignored.
        StreamSupport.stream(professions.asHolderIdMap().spliterator(), false).forEach((holder) -> holder.unwrapKey().ifPresent((key) -> {
            net.minecraft.world.level.storage.ValueInput sub = root.childOrEmpty(key.identifier().getPath());
            sub.read(OFFERS_KEY, MerchantOffers.CODEC).ifPresent((offers) -> {
                this.villagerLinker$savedTrades.put(key, offers);
                this.villagerLinker$savedLevels.put(key, sub.getIntOr(LEVEL_KEY, 1));
            });
        }));
    }

    /**
     * Clears the saved trade cache and the restore marker.
     */
    @Unique
    public void villagerLinker$resetSavedTrades() {
        this.villagerLinker$savedTrades.clear();
        this.villagerLinker$savedLevels.clear();
        this.villagerLinker$restoredLevel = -1;
    }

    @Unique
    private static boolean villagerLinker$hasProgress(Villager villager) {
        // Progress means any XP, a level above 1, or at least one offer that has been used.
        if (villager.getVillagerXp() > 0 || villager.getVillagerData().level() > 1) return true;
        MerchantOffers offers = ((VillagerTradeAccessor) villager).villagerLinker$getOffersField();
        if (offers == null) return false;
        for (MerchantOffer offer : offers) {
            if (offer.getUses() > 0) return true;
        }
        return false;
    }
}
