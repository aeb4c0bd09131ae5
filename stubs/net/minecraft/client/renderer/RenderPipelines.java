// Stand-in for the game's render pipelines: the stand-in renderer only needs a name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";
}
