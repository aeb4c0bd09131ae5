/*
 * Picks which hotbar slot the client player places a block from, and switches to it just before a
 * main-hand block use. The use-block hook calls getNextSlot. That method gathers the hotbar slots
 * holding block items into one shared context and hands it to the strategy for the configured
 * placement mode. The strategies keep that context between calls, so state such as the pattern
 * position carries over from one placement to the next.
 */
package dev.bravivel.placement.util;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.util.inventory.CustomStrategy;
import dev.bravivel.placement.util.inventory.PatternStrategy;
import dev.bravivel.placement.util.inventory.RandomStrategy;
import dev.bravivel.placement.util.inventory.SlotContext;
import dev.bravivel.placement.util.inventory.SlotStrategy;
import dev.bravivel.placement.util.inventory.SmartStrategy;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;

public class InventoryUtils {
    /**
     * One context is shared by every strategy and every call; its slot list is replaced on each
     * getNextSlot call before any strategy reads it.
     */
    private static final SlotContext context = new SlotContext();

    private static final SlotStrategy RANDOM = new RandomStrategy();
    private static final SlotStrategy SMART = new SmartStrategy();
    private static final SlotStrategy CUSTOM = new CustomStrategy();
    private static final SlotStrategy PATTERN = new PatternStrategy();

    public static void register() {
        // Runs before the block is placed, so the placement goes on from the slot picked here.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (level.isClientSide() && hand == InteractionHand.MAIN_HAND && player instanceof LocalPlayer local
                    && Config.enabled && Config.randomModeEnabled
                    && local.getItemInHand(hand).getItem() instanceof BlockItem) {
                int slot = getNextSlot(local);
                // A result of -1 means no hotbar slot holds a block item, so the current selection
                // is left alone.
                if (slot != -1) local.getInventory().setSelectedSlot(slot);
            }
            return InteractionResult.PASS;
        });
    }

    public static int getNextSlot(LocalPlayer player) {

        // With the mode off, this falls back to the lowest hotbar slot holding a block: blocks in
        // slots 2 and 5 give 2.
        if (!Config.enabled || !Config.randomModeEnabled) {
            return findFirstBlock(player);
        }

        context.slots = collect(player);
        // The random and pattern strategies call nextInt(size) or slots.get(0), which fail on an
        // empty list, so -1 is returned before any strategy runs.
        if (context.slots.isEmpty()) return -1;

        return switch (Config.placementMode) {
            case SMART -> SMART.select(player, context);
            case CUSTOM -> CUSTOM.select(player, context);
            case PATTERN -> PATTERN.select(player, context);
            case RANDOM -> RANDOM.select(player, context);
        };
    }

    private static List<Integer> collect(LocalPlayer player) {
        List<Integer> slots = new ArrayList<>();

        for (int i = 0; i < 9; i++) {
            if (player.getInventory().getItem(i).getItem() instanceof BlockItem)
                slots.add(i);
        }

        return slots;
    }

    private static int findFirstBlock(LocalPlayer player) {
        for (int i = 0; i < 9; i++) {
            if (player.getInventory().getItem(i).getItem() instanceof BlockItem) {
                return i;
            }
        }
        return -1;
    }
}
