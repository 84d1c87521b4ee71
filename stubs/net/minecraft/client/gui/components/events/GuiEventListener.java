// Stand-in for Minecraft's GuiEventListener: something that takes mouse clicks.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY) { return false; }
}
