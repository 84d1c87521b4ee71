// Stand-in for Minecraft's AbstractVillager: a merchant whose offers are built on first use.
package net.minecraft.world.entity.npc.villager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Entity implements Merchant {
    protected MerchantOffers offers;

    protected AbstractVillager(Level level) { super(level); }

    @Override
    public MerchantOffers getOffers() {
        // On a client level this returns the field as it is, null until set; the game throws
        // IllegalStateException there.
        if (offers == null && level() instanceof ServerLevel serverLevel) {
            offers = new MerchantOffers();
            updateTrades(serverLevel);
        }
        return offers;
    }

    protected abstract void updateTrades(ServerLevel level);

    // Adds offers picked at random, without repeats, from the trade set.
    protected void addOffersFromTradeSet(ServerLevel level, MerchantOffers offers, ResourceKey<TradeSet> key) {
        TradeSet tradeSet = level.registryAccess().lookupOrThrow(Registries.TRADE_SET).getOrThrow(key).value();
        List<MerchantOffer> pool = new ArrayList<>(tradeSet.offers());
        Collections.shuffle(pool, level.getRandom());
        pool.stream().limit(tradeSet.amount()).forEach(offer -> offers.add(offer.copy()));
    }
}
