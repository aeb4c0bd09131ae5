// Stand-in for the game's GUI renderer: each blit is written down as text for the host to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        boolean missing = GuiGraphics.class.getClassLoader().getResource(file) == null;
        drawn.add("blit " + texture + " at x=" + x + " y=" + y + " size " + width + "x" + height
                + (missing ? " (texture missing from resources)" : ""));
    }
}
