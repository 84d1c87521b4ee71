/*
 * Runs before the villager's trade update and, only when its offers list exists but is empty,
 * fills it with the trade sets of every profession level below the current one, so a villager
 * already above level 1 gets its lower-level trades back.
 */
package com.example.villagerlinker.mixin;

import com.example.villagerlinker.access.VillagerTradeAccessor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.trading.TradeSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public abstract class VillagerTradeRebuildMixin {
    @Inject(method = "updateTrades", at = @At("HEAD"), remap = false)
    private void villagerLinker$addMissingLowerLevelTrades(ServerLevel level, CallbackInfo ci) {
        Villager villager = (Villager) (Object) this;
        MerchantOffers offers = ((VillagerTradeAccessor) villager).villagerLinker$getOffersField();
        // A null list, or one that already holds offers, is left untouched.
        if (offers == null || !offers.isEmpty()) return;

        VillagerData data = villager.getVillagerData();
        VillagerProfession profession = data.profession().value();
        // The loop runs from 1 up to but not including the current level: at level 3 the sets of
        // levels 1 and 2 are added, and at level 1 it adds nothing.
        for (int i = 1; i < data.level(); ++i) {
            ResourceKey<TradeSet> trades = profession.getTrades(i);
            // Levels that have no trade set are skipped.
            if (trades != null) {
                ((VillagerTradeAccessor) villager).villagerLinker$callAddOffersFromTradeSet(level, offers, trades);
            }
        }
    }
}
