// Stand-in for Cloth Config's entry builder. A slider keeps its value within min..max, an enum
// selector takes only the enum's constants, a toggle only true or false.
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.network.chat.Component;

/**
 * Returns every entry kind as one FieldBuilder holding a text parser, where Cloth Config gives
 * each kind its own builder type.
 */
public class ConfigEntryBuilder {
    public <T extends Enum<?>> FieldBuilder<T> startEnumSelector(Component label, Class<T> type, T value) {
        return new FieldBuilder<>(label, value, text -> Arrays.stream(type.getEnumConstants())
                .filter(constant -> constant.name().equals(text)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(text + " is not one of " + Arrays.toString(type.getEnumConstants()))));
    }

    public FieldBuilder<Integer> startIntSlider(Component label, int value, int min, int max) {
        return new FieldBuilder<>(label, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component label, boolean value) {
        return new FieldBuilder<>(label, value, text -> {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text + " is not true or false");
            return text.equals("true");
        });
    }

    public FieldBuilder<String> startStrField(Component label, String value) {
        return new FieldBuilder<>(label, value, text -> text);
    }

    public SubCategoryBuilder startSubCategory(Component label) {
        return new SubCategoryBuilder(label);
    }
}
