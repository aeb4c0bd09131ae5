// Stand-in for Fabric API's HUD registry: the elements attached after each layer, in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static final Map<Identifier, List<HudElement>> AFTER = new HashMap<>();

    public static void attachElementAfter(Identifier layer, Identifier id, HudElement element) {
        AFTER.computeIfAbsent(layer, k -> new ArrayList<>()).add(element);
    }
}
