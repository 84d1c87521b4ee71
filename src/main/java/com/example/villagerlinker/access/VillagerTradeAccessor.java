/*
 * Mixin accessor over a villager's private offer list and its trade-set helper, so outside code
 * can replace the offers wholesale and refill them from a named trade set.
 */
package com.example.villagerlinker.access;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.trading.TradeSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes the private trade internals of an {@link AbstractVillager}. */
@Mixin(AbstractVillager.class)
public interface VillagerTradeAccessor {
    @Accessor("offers")
    MerchantOffers villagerLinker$getOffersField();

    /**
     * Replaces the field's reference itself rather than the contents of the existing list.
     */
    @Accessor("offers")
    void villagerLinker$setOffers(MerchantOffers offers);

    /**
     * Takes the list to append to as an argument, so it can fill a list other than the one stored
     * in the field.
     */
    @Invoker("addOffersFromTradeSet")
    void villagerLinker$callAddOffersFromTradeSet(ServerLevel level, MerchantOffers offers, ResourceKey<TradeSet> tradeSet);
}
