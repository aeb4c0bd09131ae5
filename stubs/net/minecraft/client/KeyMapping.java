// Stand-in for the game's key mapping: presses of its key queue up until consumed.
package net.minecraft.client;

public class KeyMapping {
    public enum Category { MISC }

    private final String name;
    private final int key;
    private int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** One press of the bound key, as the game's keyboard handler records it. */
    public void click() {
        clicks++;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
