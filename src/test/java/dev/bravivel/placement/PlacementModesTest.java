/*
 * Checks each placement mode by calling InventoryUtils.getNextSlot directly, with no placing, so
 * stack counts never change between picks. Before each test the hotbar is reset and most custom
 * settings are put back to neutral values, with custom mode on and randomness at 100. Later picks
 * in a test can depend on earlier ones, since the custom limits read the recent picks.
 * mostInWindow turns a list of picks into the tightest clustering of any one slot.
 */
package dev.bravivel.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.config.OverlayConfig;
import dev.bravivel.placement.util.InventoryUtils;
import host.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each mode through getNextSlot, on a hotbar with blocks in slots 0, 1 and 3. */
class PlacementModesTest {
    @BeforeEach
    void reset() {
        // Slot 4 holds a stick, which is no block, and sand's stack of 2 is small next to the 60s,
        // which matters to smart mode.
        Host.run("hotbar stone*60 dirt*60 - sand*2 item:stick");
        Config.enabled = true;
        Config.randomModeEnabled = true;
        Config.placementMode = OverlayConfig.Mode.CUSTOM;
        // A clone, so edits in a test leave the defaults alone.
        Config.customChances = Config.DEFAULT_CUSTOM_CHANCES.clone();
        Config.customDisabled = new boolean[9];
        Config.customLocked = new boolean[9];
        Config.customRulesEnabled = false;
        Config.customRandomness = 100;
        Config.customMaxRepeat = 0;
        Config.customMinGap = 0;
        Config.customRecentBlacklist = 0;
        Config.customDiversityBoost = 0;
        Config.ruleWeightedHistory = false;
    }

    private static List<Integer> picks(int count) {
        List<Integer> picks = new ArrayList<>();
        for (int i = 0; i < count; i++) picks.add(InventoryUtils.getNextSlot(Minecraft.getInstance().player));
        return picks;
    }

    // The largest number of times one slot stands in any `width` picks in a row.
    private static int mostInWindow(List<Integer> picks, int width) {
        int most = 0;
        for (int i = 0; i + width <= picks.size(); i++) {
            // For picks [3, 3, 1] and width 2 this gives 2, from the window [3, 3].
            for (int slot : picks.subList(i, i + width)) most = Math.max(most, Collections.frequency(picks.subList(i, i + width), slot));
        }
        return most;
    }

    @Test
    void randomPicksEveryBlockSlot() {
        Config.placementMode = OverlayConfig.Mode.RANDOM;
        assertEquals(Set.of(0, 1, 3), new HashSet<>(picks(200)));
    }

    @Test
    void smartFavoursFullerStacksAndNeverRepeatsTheLastPick() {
        Config.placementMode = OverlayConfig.Mode.SMART;
        List<Integer> picks = picks(300);
        assertEquals(1, mostInWindow(picks, 2));
        // Smart weighs slots by stack count, so sand at 2 against 60 stays rare.
        assertTrue(Collections.frequency(picks, 3) < 30, picks.toString());
    }

    @Test
    void patternCarriesItsIndexOverPlacements() {
        Config.placementMode = OverlayConfig.Mode.PATTERN;
        Config.patternString = "ABBCD";
        // Five letters give seven picks, so the last two start the pattern over.
        assertEquals(List.of(0, 1, 1, 3, 0, 0, 1), picks(7));
    }

    @Test
    void customTakesTheHeaviestSlotAtRandomnessZeroWithinTheRepeatLimit() {
        Config.customRandomness = 0;
        Config.customChances[0] = 40;
        Config.customChances[3] = 70;
        Config.customMaxRepeat = 2;
        List<Integer> picks = picks(30);
        assertEquals(Set.of(1, 3), new HashSet<>(picks));
        // Twenty of thirty fits runs of two slot 1 picks broken by one slot 3 pick: the limit of 2
        // leaves slot 1 out after two in a row, and slot 3 outweighs slot 0.
        assertEquals(20, Collections.frequency(picks, 1));
    }

    @Test
    void customNeverPicksDisabledOrZeroChanceSlotsAndFallsBackToTheFirst() {
        Config.customDisabled[0] = true;
        Config.customChances[1] = 0;
        assertEquals(Set.of(3), new HashSet<>(picks(50)));
        Config.customDisabled[3] = true;
        // With slot 3 disabled too, no candidate is left, so the first block slot, 0, is taken.
        assertEquals(Set.of(0), new HashSet<>(picks(5)));
    }

    @Test
    void customLocksAreALastResortUnlessHard() {
        Config.customLocked[3] = true;
        assertEquals(Set.of(0, 1), new HashSet<>(picks(100)));
        // Hard locks act only with the rules on.
        Config.ruleHardLocks = true;
        Config.customDisabled[0] = true;
        Config.customDisabled[1] = true;
        assertEquals(Set.of(3), new HashSet<>(picks(5)));
        Config.customRulesEnabled = true;
        // With the rules on, hard locks remove slot 3 and nothing remains, so the fallback takes
        // slot 0 though it is disabled.
        assertEquals(Set.of(0), new HashSet<>(picks(5)));
    }

    @Test
    void customLimitsLeaveRecentSlotsOutWhileAnotherRemains() {
        Config.customMaxRepeat = 2;
        assertEquals(2, mostInWindow(picks(300), 3));
        Config.customMaxRepeat = 0;
        Config.customMinGap = 2;
        assertEquals(1, mostInWindow(picks(300), 3));
        Config.customMinGap = 0;
        Config.customRecentBlacklist = 2;
        assertEquals(1, mostInWindow(picks(300), 3));
        Config.customRecentBlacklist = 0;
        Config.customRulesEnabled = true;
        Config.ruleNoSameTwice = true;
        assertEquals(1, mostInWindow(picks(300), 2));
        Config.ruleNoSameTwice = false;
        Config.ruleAntiCluster = true;
        // Anti-cluster leaves out a slot seen twice in the last four, so no five picks hold three
        // of one slot.
        assertEquals(2, mostInWindow(picks(300), 5));

        Config.ruleNoSameTwice = true;
        Config.customMinGap = 5;
        Config.customMaxRepeat = 1;
        Config.customDisabled[0] = true;
        Config.customDisabled[1] = true;
        // Only slot 3 is left, so every limit gives way and it repeats.
        assertEquals(List.of(3, 3, 3), picks(3));
    }

    @Test
    void customWeightsFollowDiversityHistoryAndTheLastPick() {
        Config.customChances[1] = 10;
        Config.customDisabled[3] = true;
        Config.customDiversityBoost = 10;
        // A boost of 10 multiplies the least used slot's weight by 11, so slot 1's low chance
        // still wins often.
        assertTrue(Collections.frequency(picks(400), 1) > 100);
        Config.customDiversityBoost = 0;
        Config.customRulesEnabled = true;
        Config.ruleWeightedHistory = true;
        assertTrue(Collections.frequency(picks(400), 1) > 60);

        Config.ruleWeightedHistory = false;
        Config.ruleAvoidLastSlot = true;
        Config.customRandomness = 0;
        Config.customChances[1] = 60;
        List<Integer> picks = picks(20);
        assertEquals(Set.of(0, 1), new HashSet<>(picks));
        assertEquals(1, mostInWindow(picks, 2));
    }
}
