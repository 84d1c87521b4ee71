// Stand-in for Minecraft's MerchantScreen: the trading screen of a merchant menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    public MerchantScreen(MerchantMenu menu) {
        // The title is always "Villager" here; Minecraft's screen shows the title it is given.
        super(menu, Component.literal("Villager"));
        this.imageWidth = 276;
    }
}
