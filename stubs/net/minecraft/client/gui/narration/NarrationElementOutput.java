// Stand-in for Minecraft's NarrationElementOutput: where a widget's narration goes.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
