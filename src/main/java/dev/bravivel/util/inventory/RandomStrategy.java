package dev.bravivel.util.inventory;

import dev.bravivel.placement.util.inventory.SlotContext;
import dev.bravivel.placement.util.inventory.SlotStrategy;

import net.minecraft.client.player.LocalPlayer;

/**
 * Selects a uniformly random slot from the collected block slots.
 */
public class RandomStrategy implements SlotStrategy {

    @Override
    public int select(LocalPlayer player, SlotContext ctx) {
        // nextInt(size) yields 0 to size-1 and needs a non-empty list, which getNextSlot
        // guarantees.
        int slot = ctx.slots.get(ctx.random.nextInt(ctx.slots.size()));
        ctx.push(slot);
        return slot;
    }
}
