/*
 * Draws a 16x16 icon near the screen centre on the HUD, only while Config.enabled and
 * Config.randomModeEnabled are both true and a player exists. Position and texture are read from
 * Config on every frame, so changes made in the settings screen show on the next frame without
 * registering again.
 */
package dev.bravivel.placement.client;

import dev.bravivel.placement.config.Config;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class OverlayRenderer {
    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.CROSSHAIR, Identifier.parse("random-placement:icon"), (graphics, delta) -> {
            if (!Config.enabled || !Config.randomModeEnabled) return;

            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;

            // Coordinates are GUI-scaled. For example, a scaled width of 427 gives x = 213, and
            // RIGHT moves it to 231.
            int w = mc.getWindow().getGuiScaledWidth();
            int h = mc.getWindow().getGuiScaledHeight();
            int x = w / 2;
            int y = h / 2;
            int offset = 18;

            switch (Config.overlayPosition) {
                case LEFT -> x -= offset;
                case RIGHT -> x += offset;
                case TOP -> y -= offset;
                case BOTTOM -> y += offset;
            }

            // A switch expression must cover every Icon constant, so adding a constant to Icon
            // without a case here fails to compile.
            String texName = switch (Config.overlayIcon) {
                case BLOCK -> "rp_icon";
                case FOX -> "fox";
                case FOX_MONO -> "fox_mono";
            };

            Identifier tex = Identifier.parse("random-placement:textures/gui/" + texName + ".png");
            // Drawing at (x - 8, y - 8) centres the 16x16 quad on (x, y). The texture size of
            // 16x16 with u, v at 0, 0 draws the whole image once.
            graphics.blit(RenderPipelines.GUI_TEXTURED, tex, x - 8, y - 8, 0, 0, 16, 16, 16, 16);
        });
    }
}
