/*
 * Binds the R key to flip Config's random-mode flag and save the config, polling for presses at
 * the end of each client tick.
 */
package dev.bravivel.util;

import dev.bravivel.placement.config.Config;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

/** Registers the toggle key and listens for key-presses each client tick. */
public class KeyMappings {

    private static KeyMapping toggle;

    public static void register() {
        toggle = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.random-placement.toggle", GLFW.GLFW_KEY_R, KeyMapping.Category.MISC));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every press queued since the last tick, so two quick presses toggle
            // twice and leave the flag unchanged.
            while (toggle.consumeClick()) {
                Config.randomModeEnabled = !Config.randomModeEnabled;
                Config.save();
            }
        });
    }
}
