// Stand-in for Minecraft's AbstractButton: a widget that does something when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress(InputWithModifiers input);

    @Override
    protected void onClick(double mouseX, double mouseY) { onPress(new InputWithModifiers(0)); }

    @Override
    protected final void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        extractContents(graphics, mouseX, mouseY, partialTicks);
    }

    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        extractDefaultSprite(graphics);
        extractDefaultLabel(graphics);
    }

    protected void extractDefaultSprite(GuiGraphicsExtractor graphics) { graphics.draw(active ? "button" : "inactive button", this); }

    protected void extractDefaultLabel(GuiGraphicsExtractor text) { text.draw("label", this); }

    /**
     * Adds no narration, unlike Minecraft, which narrates the message and how to use the button.
     */
    protected void defaultButtonNarrationText(NarrationElementOutput output) {}
}
