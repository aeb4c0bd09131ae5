/*
 * Saves changed settings with Config.save, overwrites the static fields, runs Host.start again and
 * checks that the saved values came back, while a pattern saved empty reads back as
 * DEFAULT_PATTERN.
 */
package dev.bravivel.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.config.OverlayConfig;
import host.Host;

import org.junit.jupiter.api.Test;

class SettingsFileTest {
    @Test
    void savedValuesAreReadAtNextStartAndAnEmptyPatternLoadsAsDefault() throws Exception {
        Config.placementMode = OverlayConfig.Mode.CUSTOM;
        Config.overlayIcon = OverlayConfig.Icon.FOX;
        Config.customChances[4] = 7;
        Config.customMaxRepeat = 0;
        Config.patternString = "";
        Config.save();

        Config.placementMode = OverlayConfig.Mode.RANDOM;
        Config.overlayIcon = OverlayConfig.Icon.BLOCK;
        Config.customChances = Config.DEFAULT_CUSTOM_CHANCES.clone();
        Config.customMaxRepeat = 3;
        // A second start runs every mod's client entrypoints again; the asserts below expect them
        // to read back the file saved above.
        Host.start();

        assertEquals(OverlayConfig.Mode.CUSTOM, Config.placementMode);
        assertEquals(OverlayConfig.Icon.FOX, Config.overlayIcon);
        assertEquals(7, Config.customChances[4]);
        assertEquals(0, Config.customMaxRepeat);
        assertEquals(Config.DEFAULT_PATTERN, Config.patternString);
    }
}
