/*
 * Chooses slots by stepping through a configured letter pattern, where 'A' names the first
 * collected block slot, 'B' the second, and so on up to 'I'; the position in the pattern is kept
 * in the shared context between calls.
 */
package dev.bravivel.placement.util.inventory;

import dev.bravivel.placement.config.Config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;

public class PatternStrategy implements SlotStrategy {
    @Override
    public int select(LocalPlayer player, SlotContext ctx) {
        String pattern = Config.patternString;

        if (pattern == null || pattern.isEmpty()) {
            int slot = ctx.slots.get(0);
            ctx.push(slot);
            return slot;
        }

        Map<Character, Integer> map = new HashMap<>();

        // Letters 'A'..'I' name the collected block slots in order
        char c = 'A';
        for (int i : ctx.slots) {
            if (c > 'I') {
                break;
            }
            map.put(c, i);
            c++;
        }

        char want = pattern.charAt(ctx.patternIndex % pattern.length());
        ctx.patternIndex++;

        // A letter with no mapped slot falls back to the first block slot. With blocks only in
        // slots [0,3,7], 'D' or a lowercase 'a' gives 0.
        int slot = map.getOrDefault(want, ctx.slots.get(0));
        ctx.push(slot);
        return slot;
    }
}
