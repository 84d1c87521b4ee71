// Stand-in for Minecraft's ServerPlayer: the one player, and the host's part of its clicks.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class ServerPlayer extends Player {
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    /** Host: a right-click on an entity; a merchant that no listener claimed opens its trading screen. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = UseEntityCallback.EVENT.invoker().interact(this, level(), hand, entity, new EntityHitResult(entity));
        // Any merchant no listener claimed opens its screen, even with no offers; a Minecraft
        // villager opens trading only when it is not a baby and has offers.
        if (result == InteractionResult.PASS && entity instanceof Merchant merchant) {
            MerchantMenu menu = new MerchantMenu(++containerCounter, merchant);
            containerMenu = menu;
            Minecraft.getInstance().gui.setScreen(new MerchantScreen(menu));
            // Level is always 1 here, and this stub's sendMerchantOffers stores neither level nor
            // canRestock.
            sendMerchantOffers(menu.containerId, merchant.getOffers(), 1, merchant.getVillagerXp(), merchant.showProgressBar(), merchant.canRestock());
            return InteractionResult.SUCCESS;
        }
        return result;
    }

    /** Host: a right-click on a block. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hitResult) {
        return UseBlockCallback.EVENT.invoker().interact(this, level(), hand, hitResult);
    }

    public void sendMerchantOffers(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
        if (containerMenu instanceof MerchantMenu menu && menu.containerId == containerId) {
            menu.setOffers(offers.copy());
            menu.setXp(xp);
            menu.setShowProgressBar(showProgress);
        }
    }
}
