/*
 * Client screen built from a VillagerInfoPayload received from the server. It shows whether the
 * villager has a linked bed and workstation, and each button sends a VillagerActionPayload request
 * back. Widgets go into nested vertical and horizontal linear layouts centred on the screen, and
 * only then are they registered and measured by the DynamicNineSliceScreen base, so the panel
 * wraps them. Most buttons send their action and close at once; resetting trades first passes
 * through a confirmation screen. The status text is read from the payload once, when the layout is
 * built.
 */
package com.example.villagerlinker.client;

import com.example.villagerlinker.network.VillagerActionPayload;
import com.example.villagerlinker.network.VillagerInfoPayload;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Main linker UI: shows where the villager currently sleeps and works and offers buttons to unlink
 * either one, show the linked blocks, reset its trades and level, start linking to a block, or close.
 */
public class VillagerLinkerScreen extends DynamicNineSliceScreen {
    private static final int SPACING = 6;

    private final VillagerInfoPayload data;
    /**
     * Kept as a field so repositionElements can re-arrange and re-centre the same widgets after a
     * resize.
     */
    private final LinearLayout mainLayout = LinearLayout.vertical().spacing(SPACING);

    /** Creates the linker screen for the given synced villager info. */
    public VillagerLinkerScreen(VillagerInfoPayload data) {
        super(Component.literal("Villager Linker"));
        this.data = data;
    }

    @Override
    protected void init() {
        // Clear existing widgets before building the layout.
        this.clearWidgets();
        // Every row in the column is centred horizontally within the widest child.
        mainLayout.defaultCellSetting().alignHorizontallyCenter();

        mainLayout.addChild(new StringWidget(this.title, this.font));
        mainLayout.addChild(new StringWidget(Component.literal("Manage where this villager sleeps and works").withStyle(ChatFormatting.WHITE), this.font));

        mainLayout.addChild(new StringWidget(bedStatus(), this.font));
        Button unlinkBed = mainLayout.addChild(Button.builder(Component.literal("Unlink Bed"),
                b -> { sendAction(VillagerActionPayload.Action.UNLINK_BED); this.onClose(); })
                .tooltip(Tooltip.create(Component.literal("Release this villager from its bed")))
                .build());
        // Unlinking is disabled when the payload has no bed position, because there is nothing to
        // release.
        unlinkBed.active = data.bedPos().isPresent();

        mainLayout.addChild(new StringWidget(workstationStatus(), this.font));
        Button unlinkWorkstation = mainLayout.addChild(Button.builder(Component.literal("Unlink Workstation"),
                b -> { sendAction(VillagerActionPayload.Action.UNLINK_WORKSTATION); this.onClose(); })
                .tooltip(Tooltip.create(Component.literal("Release this villager from its workstation")))
                .build());
        // Same rule as for the bed: the button is enabled only when a workstation position came
        // with the payload.
        unlinkWorkstation.active = data.workstationPos().isPresent();

        // The rows are children of mainLayout, so arranging mainLayout also arranges the buttons
        // inside them.
        LinearLayout utilityRow = mainLayout.addChild(LinearLayout.horizontal().spacing(8));
        utilityRow.defaultCellSetting().alignHorizontallyCenter();
        utilityRow.addChild(Button.builder(Component.literal("Show Linked Blocks"),
                b -> { sendAction(VillagerActionPayload.Action.SHOW_LINKED); this.onClose(); })
                .tooltip(Tooltip.create(Component.literal("Draw particle beams to the linked bed and workstation")))
                .build());
        utilityRow.addChild(Button.builder(Component.literal("Reset Trades"), b -> confirmResetTrades())
                .tooltip(Tooltip.create(Component.literal("Reset trades and level back to fresh")))
                .build());

        LinearLayout footer = mainLayout.addChild(LinearLayout.horizontal().spacing(8));
        footer.defaultCellSetting().alignHorizontallyCenter();
        footer.addChild(Button.builder(Component.literal("Link to Block...").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                b -> { sendAction(VillagerActionPayload.Action.START_LINKING); this.onClose(); })
                .tooltip(Tooltip.create(Component.literal("Sneak-right-click a bed or workstation with a stick")))
                .width(150)
                .build());
        footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> this.onClose()).width(150).build());

        // The layout must be arranged before it is centred, because centring uses the size
        // computed here.
        mainLayout.arrangeElements();
        FrameLayout.centerInRectangle(mainLayout, 0, 0, width, height); // center in screen
        mainLayout.visitWidgets(this::addRenderableWidget); // register widgets as clickable and renderable

        // The base init runs last so recalculateBounds measures widgets that are already
        // registered and positioned; run earlier, it would find no children and centre a
        // default-size panel instead.
        super.init();
    }

    /**
     * Re-centres the widgets for the new screen size first; the base method then measures them
     * again to size the panel.
     */
    @Override
    protected void repositionElements() {
        mainLayout.arrangeElements();
        FrameLayout.centerInRectangle(mainLayout, 0, 0, width, height);
        super.repositionElements();
    }

    /**
     * Green name followed by white coordinates when a bed is linked, otherwise a white
     * placeholder; bedName is read only when a position is present.
     */
    private Component bedStatus() {
        if (data.bedPos().isPresent()) {
            return Component.literal("Bed: " + data.bedName()).withStyle(ChatFormatting.GREEN)
                    .append(Component.literal("  " + data.bedPos().get().toShortString()).withStyle(ChatFormatting.WHITE));
        }
        return Component.literal("Bed: none linked").withStyle(ChatFormatting.WHITE);
    }

    private Component workstationStatus() {
        if (data.workstationPos().isPresent()) {
            return Component.literal("Workstation: " + data.workstationName()).withStyle(ChatFormatting.GREEN)
                    .append(Component.literal("  " + data.workstationPos().get().toShortString()).withStyle(ChatFormatting.WHITE));
        }
        return Component.literal("Workstation: none linked").withStyle(ChatFormatting.WHITE);
    }

    /** Sends a {@link VillagerActionPayload} for this villager with the given action. */
    private void sendAction(VillagerActionPayload.Action action) {
        // Tags each request with the id of the villager this screen was opened for.
        ClientPlayNetworking.send(new VillagerActionPayload(data.villagerId(), action));
    }

    /** Opens a yes/no confirmation before asking the server to reset this villager's trades and level. */
    private void confirmResetTrades() {
        // Declining still closes the linker screen; the player is not returned to it.
        BooleanConsumer callback = yes -> {
            if (yes) sendAction(VillagerActionPayload.Action.RESET_VILLAGE);
            this.onClose();
        };
        // Replaces the current screen with the confirmation; the callback runs when the player
        // picks either answer.
        minecraft.gui.setScreen(new ConfirmScreen(callback,
                Component.literal("Reset Trades"),
                Component.literal("Reset this villager's trades and level to fresh? This cannot be undone."),
                Component.literal("Yes"), Component.literal("No")));
    }
}
