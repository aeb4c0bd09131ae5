// Stand-in for the game's translatable text: the language's text for a key, or the key itself
// when the language lacks it, as the game shows it.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String key) {
    /** The loaded language, filled by the host from each mod's lang file. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }
}
