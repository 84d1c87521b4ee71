package com.example.villagerlinker.client;

import com.example.villagerlinker.access.MerchantMenuAccessor;
import com.example.villagerlinker.config.VillagerLinkerConfig;
import com.example.villagerlinker.network.CycleTradesPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * "Cycle Trades" widget added to the merchant GUI. Clicking it sends a {@link CycleTradesPayload};
 * the button only renders when the feature is enabled and the villager has no experience, no
 * selected offer and no offer that has been used yet.
 */
public class CycleTradesButton extends AbstractButton {
    public static final int WIDTH = 40;
    public static final int HEIGHT = 18;

    private final MerchantScreen screen;

    /** Creates the button for the given merchant screen at an absolute screen position. */
    public CycleTradesButton(int x, int y, MerchantScreen screen) {
        super(x, y, WIDTH, HEIGHT, Component.literal("Cycle"));
        this.screen = screen;
        this.setTooltip(Tooltip.create(Component.literal("Cycle Trades")));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // The payload is built with no arguments, so nothing sent here identifies the villager or
        // the menu.
        ClientPlayNetworking.send(new CycleTradesPayload());
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTicks) {
        boolean ready = VillagerLinkerConfig.get().enableCycleTrades
                && canCycle(screen.getMenu());
        // Recomputed on every draw, so the button stops taking clicks as soon as the state no
        // longer allows cycling; returning early draws nothing at all.
        this.active = ready;
        if (!ready) return;

        this.extractDefaultSprite(context);
        this.extractDefaultLabel(context.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
    }

    /** Returns {@code true} when the villager shows a progress bar, has no experience, has no
     * selected offer and none of its current offers has been used. */
    public static boolean canCycle(MerchantMenu menu) {
        // Both checks must pass: a trader with no progress bar can never cycle, and any experience
        // at all blocks it.
        if (menu.showProgressBar() && menu.getTraderXp() <= 0) {
            // A selected offer blocks cycling.
            if (menu instanceof MerchantMenuAccessor accessor
                    && accessor.villagerLinker$getTradeContainer().getActiveOffer() != null) return false;
            // One used offer is enough to block cycling; an empty offer list passes.
            for (MerchantOffer offer : menu.getOffers()) if (offer.getUses() > 0) return false;
            return true;
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput out) {
        defaultButtonNarrationText(out);
    }
}
