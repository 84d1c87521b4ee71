/*
 * Supplies the mod's settings screen to the Mod Menu integration by building a
 * VillagerLinkerSettingsScreen around whichever screen it was opened from.
 */
package com.example.villagerlinker;

import com.example.villagerlinker.client.VillagerLinkerSettingsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.client.gui.screens.Screen;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (Screen parent) -> new VillagerLinkerSettingsScreen(parent);
    }
}
