// Stand-in for Minecraft's Screen: a titled screen with its widgets, sized to the window when opened.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private boolean initialized;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /** Opens the screen at this size: the first time it builds its widgets, later it repositions them. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        // Each init builds a new Font here, where Minecraft's Screen takes the client's shared
        // font.
        this.font = new Font();
        this.width = width;
        this.height = height;
        if (initialized) repositionElements(); else init();
        initialized = true;
    }

    protected void init() {}

    protected void repositionElements() {
        clearWidgets();
        init();
    }

    protected void clearWidgets() {
        children.clear();
        renderables.clear();
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> children() { return children; }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        for (Renderable renderable : renderables) renderable.extractRenderState(graphics, mouseX, mouseY, partialTicks);
    }

    public void extractMenuBackground(GuiGraphicsExtractor graphics) { graphics.draws.add("menu background"); }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY) {
        // A child that takes the click is not given focus or dragging here, unlike Minecraft's
        // screens.
        for (GuiEventListener child : List.copyOf(children)) if (child.mouseClicked(mouseX, mouseY)) return true;
        return false;
    }

    public void onClose() { minecraft.gui.setScreen(null); }
}
