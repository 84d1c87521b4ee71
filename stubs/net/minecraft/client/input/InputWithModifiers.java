// Stand-in for Minecraft's InputWithModifiers: the key or mouse input that pressed a button.
package net.minecraft.client.input;

public record InputWithModifiers(int modifiers) {}
