/*
 * Gives Mod Menu ConfigScreen.build as the factory that creates this mod's settings screen from a
 * parent screen.
 */
package dev.bravivel.placement.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::build;
    }
}
