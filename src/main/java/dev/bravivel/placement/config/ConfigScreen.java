/*
 * Builds a Cloth Config settings screen with three categories. General holds the mode, overlay
 * position and icon. Custom holds five integer sliders, a group of per-slot chance sliders and a
 * group of rule toggles. Pattern holds one text field. Each entry starts from the current Config
 * field, resets to the matching DEFAULT_ constant and writes back through its save consumer.
 * Config.save is registered as the saving runnable, so the edited values reach the file when the
 * user saves.
 */
package dev.bravivel.placement.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen {
    /**
     * Current values are read each time the screen is built, so every opening shows the live
     * settings. The parent is the screen returned to on close.
     */
    public static Screen build(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("randomplacement.title"));

        // A single entry builder serves every entry and subcategory below.
        ConfigEntryBuilder entry = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("randomplacement.category.general"));

        // The selector offers every OverlayConfig.Mode constant, so a constant added to the enum
        // appears here with no change to this code.
        general.addEntry(entry.startEnumSelector(
                        Component.translatable("randomplacement.option.mode"),
                        OverlayConfig.Mode.class,
                        Config.placementMode
                ).setDefaultValue(Config.DEFAULT_PLACEMENT_MODE)
                .setTooltip(Component.translatable("randomplacement.tooltip.mode"))
                .setSaveConsumer(v -> Config.placementMode = v)
                .build()
        );

        // OverlayRenderer reads this on its next frame and offsets the icon 18 scaled pixels from
        // the centre in the chosen direction.
        general.addEntry(entry.startEnumSelector(
                        Component.translatable("randomplacement.option.position"),
                        OverlayConfig.Position.class,
                        Config.overlayPosition
                ).setDefaultValue(Config.DEFAULT_OVERLAY_POSITION)
                .setTooltip(Component.translatable("randomplacement.tooltip.position"))
                .setSaveConsumer(v -> Config.overlayPosition = v)
                .build()
        );

        // A new Icon constant also needs a texture case in OverlayRenderer, whose switch
        // expression will not compile without one.
        general.addEntry(entry.startEnumSelector(
                        Component.translatable("randomplacement.option.icon"),
                        OverlayConfig.Icon.class,
                        Config.overlayIcon
                ).setDefaultValue(Config.DEFAULT_OVERLAY_ICON)
                .setTooltip(Component.translatable("randomplacement.tooltip.icon"))
                .setSaveConsumer(v -> Config.overlayIcon = v)
                .build()
        );

        ConfigCategory custom = builder.getOrCreateCategory(Component.translatable("randomplacement.category.custom"));

        // Slider bounds limit only what the screen lets the user pick. load copies integers from
        // the file as they are, so a hand-edited value outside 0-100 still reaches the live field,
        // and the slider starts from it.
        custom.addEntry(entry.startIntSlider(
                        Component.translatable("randomplacement.custom.randomness"),
                        Config.customRandomness,
                        0,
                        100
                ).setDefaultValue(Config.DEFAULT_CUSTOM_RANDOMNESS)
                .setTooltip(Component.translatable("randomplacement.tooltip.randomness"))
                .setSaveConsumer(v -> Config.customRandomness = v)
                .build()
        );

        // The lower bound here is 1, not 0, unlike the neighbouring sliders. The default of 3 sits
        // inside the 1-10 range.
        custom.addEntry(entry.startIntSlider(
                        Component.translatable("randomplacement.custom.max_repeat"),
                        Config.customMaxRepeat,
                        1,
                        10
                ).setDefaultValue(Config.DEFAULT_CUSTOM_MAX_REPEAT)
                .setTooltip(Component.translatable("randomplacement.tooltip.max_repeat"))
                .setSaveConsumer(v -> Config.customMaxRepeat = v)
                .build()
        );

        custom.addEntry(entry.startIntSlider(
                        Component.translatable("randomplacement.custom.min_gap"),
                        Config.customMinGap,
                        0,
                        20
                ).setDefaultValue(Config.DEFAULT_CUSTOM_MIN_GAP)
                .setTooltip(Component.translatable("randomplacement.tooltip.min_gap"))
                .setSaveConsumer(v -> Config.customMinGap = v)
                .build()
        );

        custom.addEntry(entry.startIntSlider(
                        Component.translatable("randomplacement.custom.blacklist"),
                        Config.customRecentBlacklist,
                        0,
                        10
                ).setDefaultValue(Config.DEFAULT_CUSTOM_RECENT_BLACKLIST)
                .setTooltip(Component.translatable("randomplacement.tooltip.blacklist"))
                .setSaveConsumer(v -> Config.customRecentBlacklist = v)
                .build()
        );

        custom.addEntry(entry.startIntSlider(
                        Component.translatable("randomplacement.custom.diversity"),
                        Config.customDiversityBoost,
                        0,
                        10
                ).setDefaultValue(Config.DEFAULT_CUSTOM_DIVERSITY_BOOST)
                .setTooltip(Component.translatable("randomplacement.tooltip.diversity"))
                .setSaveConsumer(v -> Config.customDiversityBoost = v)
                .build()
        );

        SubCategoryBuilder slots = entry.startSubCategory(Component.translatable("randomplacement.custom.slots"));

        // Reads Config.customChances[0] through [8], so the live array must hold at least nine
        // entries whenever the screen is built. Labels use the keys randomplacement.slot.0 to
        // randomplacement.slot.8.
        for (int i = 0; i < 9; i++) {
            // Lambdas capture only effectively final locals, and i changes each pass, so each
            // consumer captures its own copy.
            final int index = i;
            slots.add(entry.startIntSlider(
                            Component.translatable("randomplacement.slot." + i),
                            Config.customChances[i],
                            0,
                            100
                    ).setDefaultValue(Config.DEFAULT_CUSTOM_CHANCES[i])
                    .setTooltip(Component.translatable("randomplacement.tooltip.slot"))
                    .setSaveConsumer(v -> Config.customChances[index] = v)
                    .build()
            );
        }

        // The nine slot sliders appear as one collapsible group inside the custom category.
        custom.addEntry(slots.build());

        SubCategoryBuilder rules = entry.startSubCategory(Component.translatable("randomplacement.category.rules"));

        // The master toggle sits in the same group as the five rule toggles. The screen leaves the
        // rule toggles editable whether it is on or off.
        rules.add(entry.startBooleanToggle(
                        Component.translatable("randomplacement.rules.enable"),
                        Config.customRulesEnabled
                ).setDefaultValue(Config.DEFAULT_CUSTOM_RULES_ENABLED)
                .setTooltip(Component.translatable("randomplacement.tooltip.rules_enable"))
                .setSaveConsumer(v -> Config.customRulesEnabled = v)
                .build()
        );

        rules.add(entry.startBooleanToggle(
                        Component.translatable("randomplacement.rule.no_same_twice"),
                        Config.ruleNoSameTwice
                ).setDefaultValue(Config.DEFAULT_RULE_NO_SAME_TWICE)
                .setTooltip(Component.translatable("randomplacement.tooltip.no_same_twice"))
                .setSaveConsumer(v -> Config.ruleNoSameTwice = v)
                .build()
        );

        rules.add(entry.startBooleanToggle(
                        Component.translatable("randomplacement.rule.avoid_last"),
                        Config.ruleAvoidLastSlot
                ).setDefaultValue(Config.DEFAULT_RULE_AVOID_LAST_SLOT)
                .setTooltip(Component.translatable("randomplacement.tooltip.avoid_last"))
                .setSaveConsumer(v -> Config.ruleAvoidLastSlot = v)
                .build()
        );

        rules.add(entry.startBooleanToggle(
                        Component.translatable("randomplacement.rule.anti_cluster"),
                        Config.ruleAntiCluster
                ).setDefaultValue(Config.DEFAULT_RULE_ANTI_CLUSTER)
                .setTooltip(Component.translatable("randomplacement.tooltip.anti_cluster"))
                .setSaveConsumer(v -> Config.ruleAntiCluster = v)
                .build()
        );

        rules.add(entry.startBooleanToggle(
                        Component.translatable("randomplacement.rule.weighted_history"),
                        Config.ruleWeightedHistory
                ).setDefaultValue(Config.DEFAULT_RULE_WEIGHTED_HISTORY)
                .setTooltip(Component.translatable("randomplacement.tooltip.weighted_history"))
                .setSaveConsumer(v -> Config.ruleWeightedHistory = v)
                .build()
        );

        rules.add(entry.startBooleanToggle(
                        Component.translatable("randomplacement.rule.hard_locks"),
                        Config.ruleHardLocks
                ).setDefaultValue(Config.DEFAULT_RULE_HARD_LOCKS)
                .setTooltip(Component.translatable("randomplacement.tooltip.hard_locks"))
                .setSaveConsumer(v -> Config.ruleHardLocks = v)
                .build()
        );

        // The rules group is added after the slot group, which fixes their order on the screen.
        custom.addEntry(rules.build());

        ConfigCategory pattern = builder.getOrCreateCategory(Component.translatable("randomplacement.category.pattern"));

        // Accepts any text, including an empty string. That value is saved as it is, and
        // Config.load restores DEFAULT_PATTERN only on the next load.
        pattern.addEntry(entry.startStrField(
                        Component.translatable("randomplacement.pattern"),
                        Config.patternString
                ).setDefaultValue(Config.DEFAULT_PATTERN)
                .setTooltip(Component.translatable("randomplacement.tooltip.pattern"))
                .setSaveConsumer(v -> Config.patternString = v)
                .build()
        );

        // A method reference, so the save rereads every field each time it runs and writes the
        // values the consumers have just stored.
        builder.setSavingRunnable(Config::save);

        return builder.build();
    }
}
