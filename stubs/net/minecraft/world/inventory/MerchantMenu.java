// Stand-in for Minecraft's MerchantMenu: the offers, XP and progress bar the server sent.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final MerchantContainer tradeContainer;
    private MerchantOffers offers = new MerchantOffers();
    private int traderXp;
    private boolean showProgressBar;

    public MerchantMenu(int containerId, Merchant trader) {
        super(containerId);
        this.trader = trader;
        this.tradeContainer = new MerchantContainer(trader);
    }

    /**
     * Returns the menu's own list, empty until set; the game reads the offers from the trader.
     */
    public MerchantOffers getOffers() { return offers; }

    public void setOffers(MerchantOffers offers) { this.offers = offers; }

    public int getTraderXp() { return traderXp; }

    public void setXp(int xp) { traderXp = xp; }

    public boolean showProgressBar() { return showProgressBar; }

    public void setShowProgressBar(boolean show) { showProgressBar = show; }

    public void setSelectionHint(int index) { tradeContainer.setSelectionHint(index); }
}
