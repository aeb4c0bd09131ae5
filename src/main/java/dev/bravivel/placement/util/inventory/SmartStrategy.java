package dev.bravivel.placement.util.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;

public class SmartStrategy implements SlotStrategy {
    @Override
    public int select(LocalPlayer player, SlotContext ctx) {
        List<Integer> candidates = new ArrayList<>(ctx.slots);
        // The slot picked last sits out while another block slot can take its turn.
        if (candidates.size() > 1 && !ctx.recent.isEmpty()) {
            candidates.remove(ctx.recent.get(0));
        }

        // Each slot weighs its stack's count, so fuller stacks run down first and all stay even.
        int total = 0;
        for (int i : candidates) {
            total += player.getInventory().getItem(i).getCount();
        }

        int roll = ctx.random.nextInt(total);
        int slot = candidates.get(0);
        for (int i : candidates) {
            roll -= player.getInventory().getItem(i).getCount();
            if (roll < 0) {
                slot = i;
                break;
            }
        }
        ctx.push(slot);
        return slot;
    }
}
