// Stand-in for Cloth Config's screen builder. Its screen hands each entry's value to its save
// consumer and then runs the saving runnable on save; cancel hands on nothing. Both return to
// the parent screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();
    private Screen parent;
    private Component title;
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return entryBuilder;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        for (ConfigCategory category : categories) {
            if (category.name.equals(name)) return category;
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public Screen build() {
        return new SettingsScreen(title, parent, List.copyOf(categories), savingRunnable);
    }

    public static class SettingsScreen extends Screen {
        public final List<ConfigCategory> categories;
        private final Screen parent;
        private final Runnable savingRunnable;

        SettingsScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
            super(title);
            this.parent = parent;
            this.categories = categories;
            this.savingRunnable = savingRunnable;
        }

        public void save() {
            categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
            savingRunnable.run();
            Minecraft.getInstance().setScreen(parent);
        }

        public void cancel() {
            // Cancel goes straight back to the parent in this stub, where Cloth Config asks for
            // confirmation before discarding unsaved edits.
            Minecraft.getInstance().setScreen(parent);
        }
    }
}
