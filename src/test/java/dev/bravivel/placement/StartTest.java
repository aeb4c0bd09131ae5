/*
 * Deletes the settings file, runs Host.start and checks that the file written holds random mode
 * off, placement mode RANDOM and the default pattern.
 */
package dev.bravivel.placement;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesMissingSettingsWithDefaults() throws Exception {
        Path file = Path.of("config/random-placement.json");
        Files.deleteIfExists(file);
        Host.start();
        String json = Files.readString(file);
        assertTrue(json.contains("\"randomModeEnabled\": false") && json.contains("\"placementMode\": \"RANDOM\"")
                && json.contains("\"patternString\": \"AABABBACACCCBBACCC\""), json);
    }
}
