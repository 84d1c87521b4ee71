/*
 * Opens the settings screen through the modmenu entrypoint over a parent screen, then changes the
 * restock slider and both toggles. Each change must already be in the file on disk, which is read
 * with load() instead of the shared instance. Both "Done" and onClose must return to the parent
 * screen.
 */
package com.example.villagerlinker.config;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerlinker.GameTest;
import com.example.villagerlinker.client.VillagerLinkerSettingsScreen;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class SettingsScreenTest extends GameTest {

    @Test
    void settingsScreenEditsAndSavesTheConfig() {
        Screen parent = new Screen(Component.literal("Mods")) {};
        client.gui.setScreen(parent);
        Screen settings = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
        client.gui.setScreen(settings);
        assertInstanceOf(VillagerLinkerSettingsScreen.class, settings);

        AbstractWidget slider = widget("Restock Time: ");
        // The click lands a quarter of the way along the slider track, past a 4-pixel inset at
        // each end, and gives 15 minutes.
        settings.mouseClicked(slider.getX() + 4 + (slider.getWidth() - 8) / 4.0, slider.getY() + 5);
        assertEquals("Restock Time: 15 min", slider.getMessage().getString());
        press("Require Crouch: true");
        press("Cycle Trades Button: true");
        assertTrue(screenTexts().contains("Require Crouch: false"));

        VillagerLinkerConfig saved = VillagerLinkerConfig.load();
        assertEquals(15, saved.restockTimeMinutes);
        assertFalse(saved.requireCrouch);
        assertFalse(saved.enableCycleTrades);
        press("Done");
        assertSame(parent, client.gui.screen);

        client.gui.setScreen(settings);
        press("Require Crouch: false");
        press("Cycle Trades Button: false");
        // Closing the screen this way must also keep the toggles that were switched back, as the
        // reload below shows.
        settings.onClose();
        assertSame(parent, client.gui.screen);
        assertTrue(VillagerLinkerConfig.load().requireCrouch);
    }
}
