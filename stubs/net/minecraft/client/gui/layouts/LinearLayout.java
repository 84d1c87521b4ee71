// Stand-in for Minecraft's LinearLayout: stacks its children in a row or a column, with spacing.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
    /** The cell settings of the children; only horizontal centring is known here. */
    public static class LayoutSettings {
        boolean centerHorizontally;

        public LayoutSettings alignHorizontallyCenter() {
            centerHorizontally = true;
            return this;
        }
    }

    private final boolean vertical;
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings defaultCellSetting = new LayoutSettings();
    private int spacing;
    private int x;
    private int y;
    private int width;
    private int height;

    private LinearLayout(boolean vertical) { this.vertical = vertical; }

    public static LinearLayout vertical() { return new LinearLayout(true); }

    public static LinearLayout horizontal() { return new LinearLayout(false); }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LayoutSettings defaultCellSetting() { return defaultCellSetting; }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    public void arrangeElements() {
        width = 0;
        height = 0;
        for (LayoutElement child : children) {
            if (child instanceof LinearLayout layout) layout.arrangeElements();
            width = vertical ? Math.max(width, child.getWidth()) : width + child.getWidth();
            height = vertical ? height + child.getHeight() : Math.max(height, child.getHeight());
        }
        int gaps = Math.max(0, children.size() - 1) * spacing;
        if (vertical) height += gaps; else width += gaps;
        int next = vertical ? y : x;
        for (LayoutElement child : children) {
            if (vertical) {
                // Only horizontal centring of a vertical layout's children is applied here, and a
                // horizontal layout puts every child at its own y; Minecraft's LinearLayout also
                // applies vertical alignment and padding from the cell settings.
                child.setX(defaultCellSetting.centerHorizontally ? x + (width - child.getWidth()) / 2 : x);
                child.setY(next);
                next += child.getHeight() + spacing;
            } else {
                child.setX(next);
                child.setY(y);
                next += child.getWidth() + spacing;
            }
        }
    }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    @Override
    public void setX(int x) {
        children.forEach(child -> child.setX(child.getX() + x - this.x));
        this.x = x;
    }

    @Override
    public void setY(int y) {
        children.forEach(child -> child.setY(child.getY() + y - this.y));
        this.y = y;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) { children.forEach(child -> child.visitWidgets(visitor)); }
}
