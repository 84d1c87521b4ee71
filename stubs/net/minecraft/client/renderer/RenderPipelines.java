// Stand-in for Minecraft's RenderPipelines: the pipeline names a blit may use.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";

    private RenderPipelines() {}
}
