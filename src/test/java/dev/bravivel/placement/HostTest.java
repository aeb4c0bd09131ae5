/*
 * Runs the mod through Host's text commands. The settings file is deleted and Host.start run once
 * before all tests, and a hotbar of stone, dirt, an empty slot and sand is loaded before each.
 * Tests cover the toggle key and its save, the crosshair icon, saving and cancelling the settings
 * screen, and slot changes on placing. Config fields are static and the setup resets only the two
 * switches, so other values a test sets stay for later tests.
 */
package dev.bravivel.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.bravivel.placement.config.Config;
import dev.bravivel.placement.config.OverlayConfig;
import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs as the host drives them, after one start. */
class HostTest {
    private static final Path FILE = Path.of("config/random-placement.json");

    @BeforeAll
    static void start() throws Exception {
        // Deleting first means start finds no earlier save, so the asserted file contents come
        // from this run.
        Files.deleteIfExists(FILE);
        Host.start();
    }

    @BeforeEach
    void hotbar() {
        Host.run("hotbar stone dirt - sand");
        Config.enabled = true;
        Config.randomModeEnabled = true;
    }

    @Test
    void toggleKeyFlipsRandomModeAndSaves() throws Exception {
        Host.run("key R");
        assertFalse(Config.randomModeEnabled);
        assertTrue(Files.readString(FILE).contains("\"randomModeEnabled\": false"));
        // R pressed twice flips the mode twice, from false back to false.
        Host.run("key R R");
        assertFalse(Config.randomModeEnabled);
    }

    @Test
    void iconIsDrawnBesideTheCrosshairOnlyWhileOn() {
        Config.overlayPosition = OverlayConfig.Position.RIGHT;
        Config.overlayIcon = OverlayConfig.Icon.BLOCK;
        assertEquals("blit random-placement:textures/gui/rp_icon.png at x=250 y=127 size 16x16\n", Host.run("render"));
        Config.overlayPosition = OverlayConfig.Position.TOP;
        Config.overlayIcon = OverlayConfig.Icon.FOX_MONO;
        assertEquals("blit random-placement:textures/gui/fox_mono.png at x=232 y=109 size 16x16\n", Host.run("render"));

        Config.randomModeEnabled = false;
        assertEquals("nothing drawn\n", Host.run("render"));
        Config.randomModeEnabled = true;
        Config.enabled = false;
        assertEquals("nothing drawn\n", Host.run("render"));
        Config.enabled = true;
        LocalPlayer player = Minecraft.getInstance().player;
        // Without a player nothing is drawn; the player is put back for the tests after.
        Minecraft.getInstance().player = null;
        assertEquals("nothing drawn\n", Host.run("render"));
        Minecraft.getInstance().player = player;
    }

    @Test
    void settingsScreenSavesOrCancels() throws Exception {
        String screen = Host.run("menu");
        assertTrue(screen.contains("[General]\n  Placement mode: ") && screen.contains("[Custom]\n  Randomness: ")
                && screen.contains("    Slot 9: ") && screen.contains("    Hard locks: ") && screen.contains("[Pattern]\n  Pattern: "), screen);

        Host.run("set randomplacement.option.mode SMART");
        Host.run("set randomplacement.slot.2 30");
        Host.run("set randomplacement.rules.enable true");
        // A set with no value hands the entry an empty string, so the saved pattern is empty.
        Host.run("set randomplacement.pattern");
        Host.run("save");
        assertEquals(OverlayConfig.Mode.SMART, Config.placementMode);
        assertEquals(30, Config.customChances[2]);
        assertTrue(Config.customRulesEnabled);
        assertEquals("", Config.patternString);
        assertTrue(Files.readString(FILE).contains("\"placementMode\": \"SMART\""));

        Host.run("menu");
        Host.run("set randomplacement.option.mode PATTERN");
        // Cancel drops the PATTERN edit and returns to the parent, which was no screen.
        Host.run("cancel");
        assertEquals(OverlayConfig.Mode.SMART, Config.placementMode);
        assertEquals(null, Minecraft.getInstance().screen);
    }

    @Test
    void placingMovesTheSlotOnlyWhileRandomModeIsOn() {
        Config.placementMode = OverlayConfig.Mode.RANDOM;
        String placed = Host.run("place 40");
        // Forty placements, each from slot 0, 1 or 3, never the empty slot 2.
        assertTrue(placed.matches("(slot [013]: placed (stone|dirt|sand)\n){40}"), placed);
        assertTrue(placed.contains("slot 0") && placed.contains("slot 1") && placed.contains("slot 3"), placed);

        Config.randomModeEnabled = false;
        Host.run("select 1");
        // With random mode off, the selected slot stays put for each click.
        assertEquals("slot 1: placed dirt\nslot 1: placed dirt\n", Host.run("place 2"));

        Config.randomModeEnabled = true;
        Host.run("hotbar stone item:stick");
        Host.run("select 1");
        // Slot 1 now holds a stick, which is no block, so nothing is placed.
        assertEquals("slot 1: nothing placed\n", Host.run("place"));
    }
}
