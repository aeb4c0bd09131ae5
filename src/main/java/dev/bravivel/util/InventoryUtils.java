package dev.bravivel.util;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.util.inventory.CustomStrategy;
import dev.bravivel.util.inventory.PatternStrategy;
import dev.bravivel.util.inventory.RandomStrategy;
import dev.bravivel.placement.util.inventory.SlotContext;
import dev.bravivel.placement.util.inventory.SlotStrategy;
import dev.bravivel.placement.util.inventory.SmartStrategy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.BlockItem;

/**
 * Selects hotbar slots for block placement based on the configured mode:
 *
 * <ul>
 *   <li><b>Random</b>  – Uniformly random slot from the hotbar slots holding blocks.</li>
 *   <li><b>Smart</b>   – Delegates to {@link SmartStrategy}.</li>
 *   <li><b>Custom</b>  – Delegates to {@link CustomStrategy}.</li>
 *   <li><b>Pattern</b> – Cycles through the user-defined pattern string
 *                        (e.g. "ABCD").</li>
 * </ul>
 *
 * All modes share a single {@link SlotContext}. When the mod or random mode is
 * disabled, the first hotbar slot holding a block is returned instead.
 */
public class InventoryUtils {

    private static final SlotContext     context  = new SlotContext();
    private static final SlotStrategy   RANDOM   = new RandomStrategy();
    private static final SlotStrategy   SMART    = new SmartStrategy();
    private static final SlotStrategy   CUSTOM   = new CustomStrategy();
    private static final SlotStrategy   PATTERN  = new PatternStrategy();

    /** Returns the selected slot index (-1 if no block items are available). */
    public static int getNextSlot(LocalPlayer player) {
        // When the mod or random mode is off, the shared context is neither refreshed nor pushed
        // to, so strategy state stays as it was.
        if (!Config.enabled || !Config.randomModeEnabled)
            return findFirstBlock(player);

        // Slots are re-collected on every call so strategies always see the current hotbar, as
        // ascending indices within 0–8.
        context.slots = collect(player);
        // Strategies call slots.get(0) or nextInt(size) unchecked, so an empty list must stop
        // here.
        if (context.slots.isEmpty()) return -1;

        // Each placement mode needs its own case, because this switch expression has no default
        // branch.
        return switch (Config.placementMode) {
            case RANDOM  -> RANDOM.select(player, context);
            case SMART   -> SMART.select(player, context);
            case CUSTOM  -> CUSTOM.select(player, context);
            case PATTERN -> PATTERN.select(player, context);
        };
    }

    private static List<Integer> collect(LocalPlayer p) {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < 9; i++)
            if (p.getInventory().getItem(i).getItem() instanceof BlockItem)
                slots.add(i);
        return slots;
    }

    private static int findFirstBlock(LocalPlayer p) {
        for (int i = 0; i < 9; i++)
            if (p.getInventory().getItem(i).getItem() instanceof BlockItem)
                return i;
        return -1;
    }
}
