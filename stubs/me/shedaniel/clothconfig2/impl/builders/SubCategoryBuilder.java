// Stand-in for Cloth Config's sub-category builder: a folding group of entries.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.network.chat.Component;

/**
 * Wraps the added entries in a ConfigEntry with null value and parser.
 */
public class SubCategoryBuilder {
    private final Component label;
    private final List<ConfigEntry<?>> entries = new ArrayList<>();

    public SubCategoryBuilder(Component label) {
        this.label = label;
    }

    public boolean add(ConfigEntry<?> entry) {
        return entries.add(entry);
    }

    public ConfigEntry<?> build() {
        return new ConfigEntry<>(label, null, null, null, entries);
    }
}
