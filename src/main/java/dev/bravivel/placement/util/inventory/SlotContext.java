package dev.bravivel.placement.util.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * State shared by every strategy across placements; InventoryUtils replaces slots on each call.
 */
public class SlotContext {
    // The widest window that a setting reads: min gap goes up to 20.
    private static final int HISTORY = 20;

    public List<Integer> slots = new ArrayList<>();
    public final Random random = new Random();
    public int patternIndex;

    /**
     * Recent picks, newest first.
     */
    public final List<Integer> recent = new ArrayList<>();

    public void push(int slot) {
        recent.add(0, slot);
        if (recent.size() > HISTORY) recent.remove(HISTORY);
    }
}
