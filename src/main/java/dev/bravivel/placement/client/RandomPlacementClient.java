/*
 * Client entry point that loads the settings first, then calls the register methods of
 * KeyMappings, OverlayRenderer and InventoryUtils, in that order.
 */
package dev.bravivel.placement.client;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.util.InventoryUtils;
import dev.bravivel.placement.util.KeyMappings;

import net.fabricmc.api.ClientModInitializer;

public class RandomPlacementClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Config.load();
        KeyMappings.register();
        OverlayRenderer.register();
        InventoryUtils.register();
    }
}
