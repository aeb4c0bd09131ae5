// Stand-in for Cloth Config's field builders. The stand-in screen has no reset button and no
// hover text, so the default value and tooltip are taken and not kept.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component label;
    private final T value;
    private final Function<String, T> parser;
    private Consumer<T> saveConsumer;

    public FieldBuilder(Component label, T value, Function<String, T> parser) {
        this.label = label;
        this.value = value;
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setTooltip(Component tooltip) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return new ConfigEntry<>(label, value, parser, saveConsumer, List.of());
    }
}
