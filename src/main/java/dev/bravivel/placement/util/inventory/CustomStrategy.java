/*
 * Chooses the next slot for custom mode. It keeps the enabled slots of ctx.slots that have a
 * positive chance, narrows them by limits read from ctx.recent, weights the rest, then either
 * rolls against the weights or takes the heaviest. Every limit except hard locks goes through
 * leaveOut and is skipped when it would empty the list, so only disabling, zero chances or hard
 * locks can leave nothing; then the first of ctx.slots is taken. The chosen slot is pushed onto
 * ctx.recent, which feeds later calls.
 */
package dev.bravivel.placement.util.inventory;

import dev.bravivel.placement.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.player.LocalPlayer;

public class CustomStrategy implements SlotStrategy {
    @Override
    public int select(LocalPlayer player, SlotContext ctx) {
        boolean rules = Config.customRulesEnabled;
        List<Integer> recent = ctx.recent;
        Integer last = recent.isEmpty() ? null : recent.get(0);

        List<Integer> candidates = new ArrayList<>();
        for (int i : ctx.slots) {
            if (!Config.customDisabled[i] && Config.customChances[i] > 0) candidates.add(i);
        }

        // Hard locks remove locked slots outright; otherwise they are the last resort.
        if (rules && Config.ruleHardLocks) {
            candidates.removeIf(i -> Config.customLocked[i]);
        } else {
            candidates = leaveOut(candidates, i -> Config.customLocked[i]);
        }

        if (candidates.isEmpty()) {
            int slot = ctx.slots.get(0);
            ctx.push(slot);
            return slot;
        }

        // Each limit below gives way when it would leave no candidate.
        int run = 0;
        while (run < recent.size() && recent.get(run).equals(last)) run++;
        // run counts how many of the newest picks equal last: recent [3, 3, 1] gives 2, so with a
        // repeat limit of 2 slot 3 sits out; a limit below 1 turns this off.
        if (Config.customMaxRepeat >= 1 && run >= Config.customMaxRepeat) {
            candidates = leaveOut(candidates, i -> i.equals(last));
        }
        candidates = leaveOut(candidates, first(recent, Config.customMinGap)::contains);
        // The blacklist counts distinct slots, so recent [1, 1, 0] with a blacklist of 2 leaves
        // out both 1 and 0.
        candidates = leaveOut(candidates, first(recent.stream().distinct().toList(), Config.customRecentBlacklist)::contains);
        if (rules && Config.ruleNoSameTwice) {
            candidates = leaveOut(candidates, i -> i.equals(last));
        }
        if (rules && Config.ruleAntiCluster) {
            List<Integer> lastFour = first(recent, 4);
            candidates = leaveOut(candidates, i -> Collections.frequency(lastFour, i) >= 2);
        }

        int fewest = Integer.MAX_VALUE;
        for (int i : candidates) fewest = Math.min(fewest, Collections.frequency(recent, i));

        double[] weights = new double[candidates.size()];
        double total = 0;
        for (int k = 0; k < weights.length; k++) {
            Integer i = candidates.get(k);
            int seen = Collections.frequency(recent, i);
            double weight = Config.customChances[i];
            // The least used candidates catch up with the others.
            if (seen == fewest) weight *= 1 + Config.customDiversityBoost;
            // With weighted history, a chance of 50 seen 4 times in the history weighs 50 / 5 =
            // 10.
            if (rules && Config.ruleWeightedHistory) weight /= 1 + seen;
            if (rules && Config.ruleAvoidLastSlot && i.equals(last)) weight /= 2;
            weights[k] = weight;
            total += weight;
        }

        // Randomness 0 always takes the heaviest candidate, the lowest slot on a tie.
        int pick = 0;
        if (ctx.random.nextInt(100) < Config.customRandomness) {
            // The roll falls in [0, total) and each weight is taken off in turn until it drops
            // below zero: weights 20, 60, 20 and a roll of 70 stop at the second.
            double roll = ctx.random.nextDouble() * total;
            for (int k = 0; k < weights.length; k++) {
                roll -= weights[k];
                if (roll < 0) {
                    pick = k;
                    break;
                }
            }
        } else {
            for (int k = 1; k < weights.length; k++) {
                if (weights[k] > weights[pick]) pick = k;
            }
        }

        int slot = candidates.get(pick);
        ctx.push(slot);
        return slot;
    }

    private static List<Integer> leaveOut(List<Integer> candidates, Predicate<Integer> out) {
        List<Integer> kept = new ArrayList<>(candidates);
        kept.removeIf(out);
        return kept.isEmpty() ? candidates : kept;
    }

    // A file may hold any number, so the count is kept within the list.
    private static List<Integer> first(List<Integer> list, int count) {
        // A count of 0 or less gives an empty view, which turns that limit off.
        return list.subList(0, Math.max(0, Math.min(count, list.size())));
    }
}
