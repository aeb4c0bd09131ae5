/*
 * Contract for choosing one hotbar slot from the context's collected slots.
 */
package dev.bravivel.placement.util.inventory;

import net.minecraft.client.player.LocalPlayer;

public interface SlotStrategy {
    int select(LocalPlayer player, SlotContext ctx);
}
