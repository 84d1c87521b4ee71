// Stand-in for Minecraft's GuiGraphicsExtractor: keeps a frame's draw calls; a blit needs its texture on the class path.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public enum HoveredTextEffects { NONE }

    /** The draw calls of this frame, one line each. */
    public final List<String> draws = new ArrayList<>();

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int srcWidth, int srcHeight, int texWidth, int texHeight) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        // A missing texture throws in this stub; Minecraft draws its missing-texture pattern
        // instead.
        if (GuiGraphicsExtractor.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture: " + path);
        draws.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height + " from " + (int) u + "," + (int) v + " " + srcWidth + "x" + srcHeight);
    }

    /** Draws the sprite or text of a widget. */
    public void draw(String what, AbstractWidget widget) {
        draws.add(what + " " + widget.getMessage().getString() + " at " + widget.getX() + "," + widget.getY());
    }

    public GuiGraphicsExtractor textRendererForWidget(AbstractWidget widget, HoveredTextEffects effects) { return this; }
}
