// Stand-in for Minecraft's FrameLayout: centres an element in a rectangle.
package net.minecraft.client.gui.layouts;

public final class FrameLayout {
    private FrameLayout() {}

    public static void centerInRectangle(LayoutElement element, int x, int y, int width, int height) {
        element.setX(x + (width - element.getWidth()) / 2);
        element.setY(y + (height - element.getHeight()) / 2);
    }
}
