/*
 * Base screen that draws a stretchable panel behind its widgets, sized to fit them. On init and on
 * every reposition, recalculateBounds takes the union rectangle of all AbstractWidget children and
 * grows it by a fixed margin into leftPos, topPos, imageWidth and imageHeight. The render pass
 * then draws the menu backdrop, the panel over that rectangle, and finally the widgets on top.
 * Subclasses must add their widgets before calling super.init(), because the bounds are measured
 * from whatever children exist at that moment.
 */
package com.example.villagerlinker.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Shrink-wrapped dialog that sizes itself to its widgets and renders a nine-sliced background.
 * When no widgets are present, a default-size panel is centered on the screen.
 */
public class DynamicNineSliceScreen extends Screen {
    public static final Identifier BACKGROUND_TEXTURE =
            Identifier.fromNamespaceAndPath("villagerlinker", "textures/gui/demo_background.png");

    /**
     * Width in texture pixels of each corner and edge strip, which is also its on-screen width,
     * since corners are copied without scaling.
     */
    public static final int CORNER_SIZE = 4;
    public static final int BORDER_THICKNESS = 4;
    /**
     * The whole image is treated as the panel source, so the stretched centre region is 248-8=240
     * by 166-8=158 pixels.
     */
    public static final int TEXTURE_WIDTH = 248;
    public static final int TEXTURE_HEIGHT = 166;

    /**
     * Margin added on every side of the widget bounding box.
     */
    public static final int PADDING_X = 12;
    public static final int PADDING_Y = 12;

    /**
     * Default panel size, used only when there are no widgets; otherwise recalculateBounds
     * overwrites it with the measured size.
     */
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    public DynamicNineSliceScreen(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        super.init();
        recalculateBounds();
    }

    /** Shrink-wraps {@code imageWidth}/{@code imageHeight} to the bounding box of all child
     * widgets, plus padding. Centers the default size when no widgets are present. */
    public void recalculateBounds() {
        // Extreme starting values so the first widget always replaces them; hasChild records
        // whether any widget was seen at all.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        boolean hasChild = false;

        for (GuiEventListener child : this.children()) {
            // Only AbstractWidget children have a position and size, so other listeners do not
            // affect the panel.
            if (child instanceof AbstractWidget widget) {
                hasChild = true;
                if (widget.getX() < minX) minX = widget.getX();
                if (widget.getY() < minY) minY = widget.getY();
                if (widget.getX() + widget.getWidth() > maxX) maxX = widget.getX() + widget.getWidth();
                if (widget.getY() + widget.getHeight() > maxY) maxY = widget.getY() + widget.getHeight();
            }
        }

        if (hasChild) {
            int contentWidth = maxX - minX;
            int contentHeight = maxY - minY;
            // Example: widgets spanning x 100 to 300 and y 50 to 120 give a 224 by 94 panel whose
            // top-left corner is at (88, 38).
            this.imageWidth = contentWidth + (PADDING_X * 2);
            this.imageHeight = contentHeight + (PADDING_Y * 2);
            this.leftPos = minX - PADDING_X;
            this.topPos = minY - PADDING_Y;
        } else {
            // No widgets: just center a default-size box.
            this.leftPos = (this.width - this.imageWidth) / 2;
            // Integer division, so with an odd leftover space the extra pixel goes to the right or
            // bottom.
            this.topPos = (this.height - this.imageHeight) / 2;
        }
    }

    /**
     * Overrides without calling the base method, so no widget is rebuilt; only the panel rectangle
     * is recomputed from the widgets' current positions.
     */
    @Override
    protected void repositionElements() {
        recalculateBounds();
    }

    /**
     * The order matters: the panel has to go after the backdrop and before super draws the
     * widgets, or it would cover them.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        // 1. Menu background.
        this.extractMenuBackground(context);

        // 2. 9-slice panel.
        this.renderNineSlicedBackground(context);

        // 3. Widgets and tooltips.
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);
    }

    public void renderNineSlicedBackground(GuiGraphicsExtractor context) {
        renderNineSliced(context, BACKGROUND_TEXTURE, leftPos, topPos, imageWidth, imageHeight, CORNER_SIZE, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /**
     * Corners are copied at fixed size, edges are stretched along one axis and the centre along
     * both. Edge and centre pieces are skipped when the destination is no larger than two borders
     * in that direction, but corners are always drawn, so a panel under 8 pixels gets overlapping
     * corners.
     */
    public static void renderNineSliced(GuiGraphicsExtractor context, Identifier texture, int x, int y, int dstWidth, int dstHeight, int border, int texWidth, int texHeight) {
        int srcCenterW = texWidth - (border * 2);
        int srcCenterH = texHeight - (border * 2);
        // Example: a 224 by 94 panel with border 4 has a 216 by 86 centre, filled from the 240 by
        // 158 source centre.
        int dstCenterW = dstWidth - (border * 2);
        int dstCenterH = dstHeight - (border * 2);

        // TOP LEFT
        drawPart(context, texture, x, y, 0, 0, border, border, border, border, texWidth, texHeight);
        // TOP MID
        if (dstCenterW > 0) {
            drawPart(context, texture, x + border, y, border, 0, dstCenterW, border, srcCenterW, border, texWidth, texHeight);
        }
        // TOP RIGHT
        drawPart(context, texture, x + dstWidth - border, y, texWidth - border, 0, border, border, border, border, texWidth, texHeight);

        // MIDDLE LEFT
        if (dstCenterH > 0) {
            drawPart(context, texture, x, y + border, 0, border, border, dstCenterH, border, srcCenterH, texWidth, texHeight);
        }
        // CENTER / FILL
        if (dstCenterW > 0 && dstCenterH > 0) {
            drawPart(context, texture, x + border, y + border, border, border, dstCenterW, dstCenterH, srcCenterW, srcCenterH, texWidth, texHeight);
        }
        // MIDDLE RIGHT
        if (dstCenterH > 0) {
            drawPart(context, texture, x + dstWidth - border, y + border, texWidth - border, border, border, dstCenterH, border, srcCenterH, texWidth, texHeight);
        }

        // BOTTOM LEFT
        drawPart(context, texture, x, y + dstHeight - border, 0, texHeight - border, border, border, border, border, texWidth, texHeight);
        // BOTTOM MID
        if (dstCenterW > 0) {
            drawPart(context, texture, x + border, y + dstHeight - border, border, texHeight - border, dstCenterW, border, srcCenterW, border, texWidth, texHeight);
        }
        // BOTTOM RIGHT
        drawPart(context, texture, x + dstWidth - border, y + dstHeight - border, texWidth - border, texHeight - border, border, border, border, border, texWidth, texHeight);
    }

    /**
     * Maps destW by destH screen pixels onto the srcW by srcH texture region starting at (uX, vY),
     * which is what stretches the edges and centre; texW and texH let the blit turn pixel
     * coordinates into texture coordinates.
     */
    private static void drawPart(GuiGraphicsExtractor context, Identifier tex,
                                 int destX, int destY,
                                 float uX, float vY,
                                 int destW, int destH,
                                 int srcW, int srcH, int texW, int texH) {
        context.blit(RenderPipelines.GUI_TEXTURED, tex, destX, destY, uX, vY, destW, destH, srcW, srcH, texW, texH);
    }
}
