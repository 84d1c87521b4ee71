// Stand-in for Minecraft's MerchantContainer: the trade slots and the offer they select.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantContainer {
    private final Merchant merchant;
    private MerchantOffer activeOffer;

    public MerchantContainer(Merchant merchant) { this.merchant = merchant; }

    public MerchantOffer getActiveOffer() { return activeOffer; }

    /** Selects the merchant's offer at this index, as a click in the trade list does. */
    public void setSelectionHint(int index) { activeOffer = merchant.getOffers().get(index); }
}
