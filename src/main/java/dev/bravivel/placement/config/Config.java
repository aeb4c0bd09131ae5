/*
 * Holds the mod's settings as public static fields that other code reads and writes directly, and
 * stores them as pretty-printed JSON through Gson. load parses the file into a Data object and
 * copies it into the fields, putting defaults in place of null objects, and it writes a fresh file
 * when none exists. save copies the fields back into a new Data and rewrites the file. The
 * DEFAULT_ constants set the live fields, Data's initial values and the settings screen's reset
 * values, so a missing key, a fresh install and a reset all give the same result.
 */
package dev.bravivel.placement.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public final class Config {
    private Config() {}

    // Default values
    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_RANDOM_MODE_ENABLED = false;

    public static final OverlayConfig.Position DEFAULT_OVERLAY_POSITION = OverlayConfig.Position.RIGHT;
    public static final OverlayConfig.Icon DEFAULT_OVERLAY_ICON = OverlayConfig.Icon.BLOCK;

    public static final OverlayConfig.Mode DEFAULT_PLACEMENT_MODE = OverlayConfig.Mode.RANDOM;

    /**
     * One chance per slot index 0 to 8, and the settings screen limits each to 0-100. The array is
     * public and mutable, so the live field and load take clone() copies, and writes through
     * customChances never alter this default.
     */
    public static final int[] DEFAULT_CUSTOM_CHANCES = new int[]{
            100, 100, 100,
            100, 100, 100,
            100, 100, 100
    };

    public static final boolean DEFAULT_CUSTOM_RULES_ENABLED = false;

    public static final int DEFAULT_CUSTOM_RANDOMNESS = 100;
    public static final int DEFAULT_CUSTOM_MAX_REPEAT = 3;
    public static final int DEFAULT_CUSTOM_MIN_GAP = 0;
    public static final int DEFAULT_CUSTOM_RECENT_BLACKLIST = 0;
    public static final int DEFAULT_CUSTOM_DIVERSITY_BOOST = 0;

    public static final boolean DEFAULT_RULE_NO_SAME_TWICE = false;
    public static final boolean DEFAULT_RULE_AVOID_LAST_SLOT = false;
    public static final boolean DEFAULT_RULE_ANTI_CLUSTER = false;
    public static final boolean DEFAULT_RULE_WEIGHTED_HISTORY = true;
    public static final boolean DEFAULT_RULE_HARD_LOCKS = true;

    /**
     * new boolean[9] holds nine false entries, so no slot starts locked or disabled.
     */
    public static final boolean[] DEFAULT_CUSTOM_LOCKED = new boolean[9];
    public static final boolean[] DEFAULT_CUSTOM_DISABLED = new boolean[9];

    public static final String DEFAULT_PATTERN = "AABABBACACCCBBACCC";

    public static boolean enabled = DEFAULT_ENABLED;
    public static boolean randomModeEnabled = DEFAULT_RANDOM_MODE_ENABLED;

    public static OverlayConfig.Position overlayPosition = DEFAULT_OVERLAY_POSITION;
    public static OverlayConfig.Icon overlayIcon = DEFAULT_OVERLAY_ICON;

    public static OverlayConfig.Mode placementMode = DEFAULT_PLACEMENT_MODE;

    /**
     * Cloned because the screen's save consumers write into customChances[index] in place, and the
     * reset value must stay at the default.
     */
    public static int[] customChances = DEFAULT_CUSTOM_CHANCES.clone();

    public static boolean customRulesEnabled = DEFAULT_CUSTOM_RULES_ENABLED;

    public static int customRandomness = DEFAULT_CUSTOM_RANDOMNESS;
    public static int customMaxRepeat = DEFAULT_CUSTOM_MAX_REPEAT;
    public static int customMinGap = DEFAULT_CUSTOM_MIN_GAP;
    public static int customRecentBlacklist = DEFAULT_CUSTOM_RECENT_BLACKLIST;
    public static int customDiversityBoost = DEFAULT_CUSTOM_DIVERSITY_BOOST;

    public static boolean ruleNoSameTwice = DEFAULT_RULE_NO_SAME_TWICE;
    public static boolean ruleAvoidLastSlot = DEFAULT_RULE_AVOID_LAST_SLOT;
    public static boolean ruleAntiCluster = DEFAULT_RULE_ANTI_CLUSTER;
    public static boolean ruleWeightedHistory = DEFAULT_RULE_WEIGHTED_HISTORY;
    public static boolean ruleHardLocks = DEFAULT_RULE_HARD_LOCKS;

    public static boolean[] customLocked = DEFAULT_CUSTOM_LOCKED.clone();
    public static boolean[] customDisabled = DEFAULT_CUSTOM_DISABLED.clone();

    public static String patternString = DEFAULT_PATTERN;

    /**
     * The relative path resolves against the game process's working directory.
     */
    private static final File FILE = new File("config/random-placement.json");
    /**
     * One instance serves both reading and writing. Pretty printing keeps the file readable and
     * editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void load() {
        // On a read or parse error the fields keep the values they held before the call, and the
        // file is moved aside so that the next save does not overwrite the user's settings.
        try {
            // On first run, save writes the current field values, which are still the defaults, so
            // a file exists for later loads.
            if (!FILE.exists()) {
                save();
                return;
            }
            Data d;
            try (FileReader reader = new FileReader(FILE)) {
                // Gson returns null for a file with no JSON content, which the null check below
                // handles by leaving every field as it was.
                d = GSON.fromJson(reader, Data.class);
            }

            if (d != null) {
                // Primitive fields missing from the file keep Data's DEFAULT_ initial values.
                enabled = d.enabled;
                randomModeEnabled = d.randomModeEnabled;

                // Object fields in Data have no initializer, so a key absent from the file leaves
                // them null, and the default is put in their place here.
                overlayPosition = d.overlayPosition != null ? d.overlayPosition : DEFAULT_OVERLAY_POSITION;
                overlayIcon = d.overlayIcon != null ? d.overlayIcon : DEFAULT_OVERLAY_ICON;

                placementMode = d.placementMode != null ? d.placementMode : DEFAULT_PLACEMENT_MODE;

                // A parsed array becomes the live array itself. Only a missing one gets a fresh
                // clone of the default.
                customChances = d.customChances != null ? d.customChances : DEFAULT_CUSTOM_CHANCES.clone();

                customRulesEnabled = d.customRulesEnabled;

                customRandomness = d.customRandomness;
                customMaxRepeat = d.customMaxRepeat;
                customMinGap = d.customMinGap;
                customRecentBlacklist = d.customRecentBlacklist;
                customDiversityBoost = d.customDiversityBoost;

                ruleNoSameTwice = d.ruleNoSameTwice;
                ruleAvoidLastSlot = d.ruleAvoidLastSlot;
                ruleAntiCluster = d.ruleAntiCluster;
                ruleWeightedHistory = d.ruleWeightedHistory;
                ruleHardLocks = d.ruleHardLocks;

                customLocked = d.customLocked != null ? d.customLocked : DEFAULT_CUSTOM_LOCKED.clone();
                customDisabled = d.customDisabled != null ? d.customDisabled : DEFAULT_CUSTOM_DISABLED.clone();

                patternString = d.patternString != null ? d.patternString : DEFAULT_PATTERN;
            }

            // Also catches a pattern saved as an empty string, for example one cleared in the
            // settings screen, and restores the default pattern in its place.
            if (patternString == null || patternString.isEmpty()) {
                patternString = DEFAULT_PATTERN;
            }

        } catch (Exception e) {
            // The kept copy has .broken appended to the path, giving
            // config/random-placement.json.broken.
            File kept = new File(FILE.getPath() + ".broken");
            FILE.renameTo(kept);
            System.err.println("random-placement: could not read " + FILE + ", kept as " + kept + ": " + e);
        }
    }

    /**
     * Writes every live field and overwrites the whole file. Errors are reported, not thrown.
     */
    public static void save() {
        try {
            // A fresh Data is filled field by field, so none of its initial defaults survive into
            // the file. Arrays are handed over as references and serialised as they stand.
            Data d = new Data();
            d.enabled = enabled;
            d.randomModeEnabled = randomModeEnabled;

            d.overlayPosition = overlayPosition;
            d.overlayIcon = overlayIcon;

            d.placementMode = placementMode;

            d.customChances = customChances;

            d.customRulesEnabled = customRulesEnabled;

            d.customRandomness = customRandomness;
            d.customMaxRepeat = customMaxRepeat;
            d.customMinGap = customMinGap;
            d.customRecentBlacklist = customRecentBlacklist;
            d.customDiversityBoost = customDiversityBoost;

            d.ruleNoSameTwice = ruleNoSameTwice;
            d.ruleAvoidLastSlot = ruleAvoidLastSlot;
            d.ruleAntiCluster = ruleAntiCluster;
            d.ruleWeightedHistory = ruleWeightedHistory;
            d.ruleHardLocks = ruleHardLocks;

            d.customLocked = customLocked;
            d.customDisabled = customDisabled;

            d.patternString = patternString;

            // Creates the config directory on first save. getParentFile is non-null here because
            // the path has a directory part.
            FILE.getParentFile().mkdirs();
            // FileWriter truncates the file before writing, so the file is replaced wholesale,
            // never merged.
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(d, writer);
            }
        } catch (Exception e) {
            System.err.println("random-placement: could not save " + FILE + ": " + e);
        }
    }

    /**
     * Field names are the JSON keys. Renaming one makes existing files lose that value on load.
     * Gson keeps these initial values for keys that a file lacks.
     */
    private static class Data {
        boolean enabled = DEFAULT_ENABLED;
        boolean randomModeEnabled = DEFAULT_RANDOM_MODE_ENABLED;

        /**
         * Left without initializers so that load can tell a missing key, which reads as null, from
         * a stored value.
         */
        OverlayConfig.Position overlayPosition;
        OverlayConfig.Icon overlayIcon;

        OverlayConfig.Mode placementMode;

        int[] customChances;

        boolean customRulesEnabled = DEFAULT_CUSTOM_RULES_ENABLED;

        int customRandomness = DEFAULT_CUSTOM_RANDOMNESS;
        int customMaxRepeat = DEFAULT_CUSTOM_MAX_REPEAT;
        int customMinGap = DEFAULT_CUSTOM_MIN_GAP;
        int customRecentBlacklist = DEFAULT_CUSTOM_RECENT_BLACKLIST;
        int customDiversityBoost = DEFAULT_CUSTOM_DIVERSITY_BOOST;

        boolean ruleNoSameTwice = DEFAULT_RULE_NO_SAME_TWICE;
        boolean ruleAvoidLastSlot = DEFAULT_RULE_AVOID_LAST_SLOT;
        boolean ruleAntiCluster = DEFAULT_RULE_ANTI_CLUSTER;
        boolean ruleWeightedHistory = DEFAULT_RULE_WEIGHTED_HISTORY;
        boolean ruleHardLocks = DEFAULT_RULE_HARD_LOCKS;

        boolean[] customLocked;
        boolean[] customDisabled;

        String patternString;
    }
}
