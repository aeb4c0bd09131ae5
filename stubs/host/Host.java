// Stand-in host for the game with Fabric Loader and Mod Menu: loads each mod from its
// fabric.mod.json as Fabric does, then plays the game's part for commands typed one a line,
// running one client tick after each. The player joins with the first hotbar command.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigBuilder.SettingsScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Host {
    private static final Minecraft MC = Minecraft.getInstance();
    private static final List<JsonObject> MODS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.print(run(line));
        }
    }

    /** Loads every mod on the classpath: its language, then its "client" entrypoints. */
    public static void start() throws Exception {
        // Unlike Fabric Loader, which runs every mod's main entrypoints before any client ones,
        // this stub builds and runs only the client entrypoints, mod by mod in classpath order.
        for (URL file : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = read(file);
            MODS.add(mod);
            URL lang = Host.class.getClassLoader().getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
            System.out.println("loaded " + mod.get("id").getAsString());
        }
    }

    /** Runs one command and one client tick, and returns what the command printed. */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        try {
            switch (words[0]) {
                case "hotbar" -> hotbar(words, out);
                case "select" -> {
                    player().getInventory().setSelectedSlot(Integer.parseInt(words[1]));
                    out.append("selected slot ").append(words[1]).append('\n');
                }
                case "key" -> {
                    for (int i = 1; i < words.length; i++) {
                        for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) {
                            // GLFW numbers letter keys by their capital's character code.
                            if (mapping.getKey() == Character.toUpperCase(words[i].charAt(0))) {
                                mapping.click();
                                out.append("pressed ").append(words[i]).append(" on ").append(mapping.getName()).append('\n');
                            }
                        }
                    }
                }
                case "place" -> place(words.length > 1 ? Integer.parseInt(words[1]) : 1, out);
                case "render" -> {
                    GuiGraphics graphics = new GuiGraphics();
                    for (HudElement element : HudElementRegistry.AFTER.getOrDefault(VanillaHudElements.CROSSHAIR, List.of())) {
                        element.render(graphics, new DeltaTracker() {});
                    }
                    graphics.drawn.forEach(blit -> out.append(blit).append('\n'));
                    if (graphics.drawn.isEmpty()) out.append("nothing drawn\n");
                }
                case "menu" -> {
                    for (JsonObject mod : MODS) {
                        for (Object entrypoint : entrypoints(mod, "modmenu")) {
                            // Unlike Mod Menu, which opens the screen of the one mod chosen, this
                            // sets the screen for every modmenu entrypoint in turn, each with the
                            // one before as parent, so the last one is left open.
                            MC.setScreen(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(MC.screen));
                        }
                    }
                    SettingsScreen screen = screen();
                    out.append(screen.getTitle().getString()).append('\n');
                    for (ConfigCategory category : screen.categories) {
                        out.append('[').append(category.name.getString()).append("]\n");
                        category.entries.forEach(entry -> print(entry, "  ", out));
                    }
                }
                case "set" -> {
                    ConfigEntry<?> entry = find(screen().categories, words[1]);
                    entry.setValue(words.length > 2 ? line.trim().split("\\s+", 3)[2] : "");
                    print(entry, "", out);
                }
                case "save" -> {
                    screen().save();
                    out.append("saved\n");
                }
                case "cancel" -> {
                    screen().cancel();
                    out.append("cancelled\n");
                }
                case "" -> { }
                default -> out.append("unknown command: ").append(words[0]).append('\n');
            }
        } catch (Exception e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        // One end-of-tick event runs after each command, whatever it did, where the game fires it
        // at the end of each of its twenty ticks a second.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
        return out.toString();
    }

    // A word is a block (stone, or stone*12 for 12), item:NAME a non-block item, - an empty slot.
    private static void hotbar(String[] words, StringBuilder out) {
        if (MC.player == null) MC.player = new LocalPlayer();
        Inventory inventory = MC.player.getInventory();
        for (int slot = 0; slot < 9; slot++) {
            String word = slot + 1 < words.length ? words[slot + 1] : "-";
            String[] parts = word.split("\\*");
            String name = parts[0];
            ItemStack stack = name.equals("-") ? ItemStack.EMPTY
                    : new ItemStack(name.startsWith("item:") ? new Item(name.substring(5)) : new BlockItem(name),
                    parts.length > 1 ? Integer.parseInt(parts[1]) : 64);
            inventory.setItem(slot, stack);
            if (stack != ItemStack.EMPTY) out.append("slot ").append(slot).append(": ").append(name).append(" x").append(stack.getCount()).append('\n');
        }
    }

    // Each right-click asks the mods first, then places the block in the selected slot.
    private static void place(int clicks, StringBuilder out) {
        LocalPlayer player = player();
        for (int i = 0; i < clicks; i++) {
            InteractionResult result = UseBlockCallback.EVENT.invoker()
                    .interact(player, new Level(true), InteractionHand.MAIN_HAND, new BlockHitResult());
            int slot = player.getInventory().getSelectedSlot();
            ItemStack stack = player.getInventory().getItem(slot);
            if (result != InteractionResult.PASS || !(stack.getItem() instanceof BlockItem)) {
                out.append("slot ").append(slot).append(": nothing placed\n");
                continue;
            }
            out.append("slot ").append(slot).append(": placed ").append(stack.getItem()).append('\n');
            // One item is taken for every placement, with no game mode check, where the game keeps
            // the stack whole in creative mode.
            stack.shrink(1);
        }
    }

    private static LocalPlayer player() {
        if (MC.player == null) throw new IllegalStateException("no player yet: give a hotbar first");
        return MC.player;
    }

    private static SettingsScreen screen() {
        if (!(MC.screen instanceof SettingsScreen screen)) throw new IllegalStateException("no settings screen open: type menu");
        return screen;
    }

    private static void print(ConfigEntry<?> entry, String indent, StringBuilder out) {
        out.append(indent).append(entry.label.getString());
        out.append(entry.children.isEmpty() ? ": " + entry.getValue() + "\n" : ":\n");
        entry.children.forEach(child -> print(child, indent + "  ", out));
    }

    private static ConfigEntry<?> find(List<ConfigCategory> categories, String key) {
        List<ConfigEntry<?>> entries = new ArrayList<>();
        categories.forEach(category -> entries.addAll(category.entries));
        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry<?> entry = entries.get(i);
            if (entry.children.isEmpty() && entry.label.key().equals(key)) return entry;
            entries.addAll(entry.children);
        }
        throw new IllegalArgumentException("no entry " + key);
    }

    private static JsonObject read(URL file) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String name) throws Exception {
        List<Object> found = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(name)) {
            for (JsonElement e : entrypoints.getAsJsonArray(name)) {
                found.add(Class.forName(e.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return found;
    }
}
