// Stand-in for Cloth Config's entry: a label and its current value, which typed text replaces
// only when the entry accepts it; a sub-category holds entries instead of a value.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    public final Component label;
    public final List<ConfigEntry<?>> children;
    private final Function<String, T> parser;
    private final Consumer<T> saveConsumer;
    private T value;

    public ConfigEntry(Component label, T value, Function<String, T> parser, Consumer<T> saveConsumer,
                       List<ConfigEntry<?>> children) {
        this.label = label;
        this.value = value;
        this.parser = parser;
        this.saveConsumer = saveConsumer;
        this.children = children;
    }

    public T getValue() {
        return value;
    }

    /** Throws IllegalArgumentException for text the entry does not take. */
    public void setValue(String text) {
        value = parser.apply(text);
    }

    void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
        children.forEach(ConfigEntry::save);
    }
}
