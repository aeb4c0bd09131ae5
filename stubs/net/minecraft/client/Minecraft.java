// Stand-in for the game's client: the one instance, its player (null outside a world), the open
// screen and a 480x270 GUI-scaled window.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public static class Window {
        public int getGuiScaledWidth() {
            return 480;
        }

        public int getGuiScaledHeight() {
            return 270;
        }
    }
}
