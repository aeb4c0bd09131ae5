package dev.bravivel.util.inventory;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.util.inventory.SlotContext;
import dev.bravivel.placement.util.inventory.SlotStrategy;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;

/**
 * Cycles through a user-defined character pattern (e.g. "ABCDABC").
 *
 * <p>Characters A–I map, in order, to the collected block slots. If the
 * pattern references a character without a mapped slot, the first collected
 * slot is used. Without a pattern, the first collected slot is always chosen.
 */
public class PatternStrategy implements SlotStrategy {

    @Override
    public int select(LocalPlayer player, SlotContext ctx) {
        String pattern = Config.patternString;
        if (pattern == null || pattern.isEmpty()) {
            // Relies on the caller guaranteeing at least one collected slot; patternIndex does not
            // advance here.
            int slot = ctx.slots.get(0);
            ctx.push(slot);
            return slot;
        }

        // Build letter → slot map for this call (ordered A, B, C …)
        Map<Character, Integer> map = new HashMap<>();
        char c = 'A';
        for (int s : ctx.slots) {
            // Only the first nine collected slots get letters, A through I.
            if (c > 'I') break;
            map.put(c++, s);
        }

        // The modulo keeps the index inside the pattern: "ABC" on its fifth call (index 4) reads
        // 'B'.
        char ch = pattern.charAt(ctx.patternIndex % pattern.length());
        ctx.patternIndex++;

        // Lowercase or unmapped letters fall back to the first slot, e.g. 'D' with three block
        // slots.
        int slot = map.getOrDefault(ch, ctx.slots.get(0));
        ctx.push(slot);
        return slot;
    }
}
