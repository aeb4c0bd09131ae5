// Stand-in for the game's item stack: an item and a count; a used-up stack holds air.
package net.minecraft.world.item;

public class ItemStack {
    private static final Item AIR = new Item("air");
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return count > 0 ? item : AIR;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }
}
