// Stand-in for Minecraft's Gui: the open screen, sized to a 427x240 scaled window.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private final Minecraft minecraft;
    public Screen screen;

    Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(minecraft, WIDTH, HEIGHT);
        ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, screen, WIDTH, HEIGHT);
    }
}
