/*
 * Settings screen that edits the shared VillagerLinkerConfig in place: a slider for restock time
 * in whole minutes and two toggle buttons, each saving the config as soon as its value changes.
 * Widgets sit at fixed offsets from the screen centre, and the base class then wraps the panel
 * around them. Both the Done button and closing return to the screen this one was opened from.
 */
package com.example.villagerlinker.client;

import com.example.villagerlinker.config.VillagerLinkerConfig;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Settings UI for villager linker configuration. */
public class VillagerLinkerSettingsScreen extends DynamicNineSliceScreen {
    /**
     * Slider range; the slider's 0 to 1 position maps linearly onto these minutes.
     */
    private static final int MIN_RESTOCK_MINUTES = 0;
    private static final int MAX_RESTOCK_MINUTES = 60;

    private final Screen parent;

    /** Creates the settings screen returning to {@code parent} when closed. */
    public VillagerLinkerSettingsScreen(Screen parent) {
        super(Component.literal("Villager Linker Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        VillagerLinkerConfig config = VillagerLinkerConfig.get();

        this.addRenderableWidget(new StringWidget(centerX - 100, centerY - 40, 200, 20,
                Component.literal("Restock Time"), this.font));
        // Starting position is the stored minutes scaled to 0 to 1, for example 15 minutes gives
        // 0.25.
        this.addRenderableWidget(new AbstractSliderButton(centerX - 100, centerY - 20, 200, 20,
                Component.empty(), (config.restockTimeMinutes - MIN_RESTOCK_MINUTES) / (double) (MAX_RESTOCK_MINUTES - MIN_RESTOCK_MINUTES)) {
            {
                // Sets the label right away, because the constructor is given an empty message.
                this.updateMessage();
            }

            @Override
            protected void updateMessage() {
                this.setMessage(Component.literal("Restock Time: " + restockMinutes(this.value) + " min"));
            }

            @Override
            protected void applyValue() {
                // Writes the config and saves it on every value change, not only when the screen
                // closes.
                config.restockTimeMinutes = restockMinutes(this.value);
                VillagerLinkerConfig.save();
            }

            // Maps a normalized slider value to whole minutes.
            private int restockMinutes(double value) {
                // Rounds to the nearest minute, for example a slider value of 0.51 gives 30.6 and
                // so 31.
                return (int) Math.round(MIN_RESTOCK_MINUTES + value * (MAX_RESTOCK_MINUTES - MIN_RESTOCK_MINUTES));
            }
        });

        // Flips the flag, saves, then rebuilds the label from the new value so the text matches
        // the config.
        this.addRenderableWidget(Button.builder(
                Component.literal("Require Crouch: " + config.requireCrouch),
                button -> {
                    config.requireCrouch = !config.requireCrouch;
                    VillagerLinkerConfig.save();
                    button.setMessage(Component.literal("Require Crouch: " + config.requireCrouch));
                })
                .bounds(centerX - 100, centerY, 200, 20)
                .build());

        this.addRenderableWidget(Button.builder(
                Component.literal("Cycle Trades Button: " + config.enableCycleTrades),
                button -> {
                    config.enableCycleTrades = !config.enableCycleTrades;
                    VillagerLinkerConfig.save();
                    button.setMessage(Component.literal("Cycle Trades Button: " + config.enableCycleTrades));
                })
                .bounds(centerX - 100, centerY + 20, 200, 20)
                .build());

        this.addRenderableWidget(Button.builder(
                Component.literal("Done"), button -> minecraft.gui.setScreen(parent))
                .bounds(centerX - 100, centerY + 80, 200, 20)
                .build());
        // Called after all widgets are added so the panel is sized around them.
        super.init();
    }

    /**
     * Returns to the parent screen rather than leaving all menus, the same as the Done button.
     */
    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
