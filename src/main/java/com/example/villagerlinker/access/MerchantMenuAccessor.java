package com.example.villagerlinker.access;

import net.minecraft.world.inventory.MerchantContainer;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private {@code trader} and {@code tradeContainer} fields of a merchant menu. */
@Mixin(MerchantMenu.class)
public interface MerchantMenuAccessor {
    /**
     * Mixin generates both bodies; the names must match the target class's private fields exactly.
     */
    @Accessor("trader")
    Merchant villagerLinker$getTrader();

    /**
     * CycleTradesButton reads the active offer from this container to block cycling while an offer
     * is selected.
     */
    @Accessor("tradeContainer")
    MerchantContainer villagerLinker$getTradeContainer();
}
