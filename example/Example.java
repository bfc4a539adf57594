// Plays the part of Fabric Loader, the game and Mod Menu, so that the mod can be started here
// (README: Start it). Mixins are not woven.
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class Example {
    private static Map<String, String> language;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // As the loader: the entrypoints, and the mod's language as the game's.
        JsonObject mod = JsonParser.parseReader(resource("fabric.mod.json")).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Created through the no-argument constructor and started in listed order.
        for (JsonElement name : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) create(name)).onInitializeClient();
        // Only the first modmenu entrypoint is used.
        ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));
        // The mod id must name the assets folder holding the language.
        language = new Gson().fromJson(resource("assets/%s/lang/en_us.json".formatted(mod.get("id").getAsString())), Map.class);

        // As the game: a press of N, then one client tick.
        Minecraft game = Minecraft.getInstance();
        // The press is only counted; the screen opens on the tick below, else printing fails.
        KeyMapping.click(GLFW.GLFW_KEY_N);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(game);
        ConfigScreen screen = (ConfigScreen) game.gui.screen;
        print(screen);

        // As the player: each name=value typed into the entry of that option, then saved.
        for (String arg : args) {
            // Limit 2 keeps any later '=' in the value; with no '=', a matching name throws.
            String[] setting = arg.split("=", 2);
            // Matches by label-key suffix: yaw_max sets option.nice_boat.yaw_max. Booleans read
            // anything but "true" as false; a non-number throws.
            for (ConfigCategory category : screen.categories)
                for (ConfigEntry<?> entry : category.entries)
                    if (entry.label.key().endsWith("." + setting[0]))
                        ((ConfigEntry<Object>) entry).value = entry.defaultValue instanceof Boolean
                                ? Boolean.valueOf(setting[1]) : Double.valueOf(setting[1]);
        }
        screen.save();
        System.out.println(Files.readString(Path.of("config/nice_boat.json")));

        // As Mod Menu: the mod's screen over Mod Menu's own, then closed.
        Screen config = modMenu.getModConfigScreenFactory().create(new Screen(Component.translatable("Mods")));
        // Its parent is Mod Menu's screen, so the last print shows Mods.
        game.gui.setScreen(config);
        print(config);
        ((ConfigScreen) config).onClose();
        print(game.gui.screen);
    }

    private static void print(Screen screen) {
        System.out.println("Screen: " + text(screen.getTitle()));
        if (screen instanceof ConfigScreen config)
            for (ConfigCategory category : config.categories) {
                System.out.println("  " + text(category.name));
                for (ConfigEntry<?> entry : category.entries)
                    System.out.printf("    %s: %s (default %s)%n", text(entry.label), entry.value, entry.defaultValue);
            }
    }

    private static String text(Component component) {
        // A key missing from the language is shown as itself.
        return language.getOrDefault(component.key(), component.key());
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static Reader resource(String name) {
        // A resource off the class path throws NullPointerException here.
        return new InputStreamReader(ClassLoader.getSystemResourceAsStream(name), StandardCharsets.UTF_8);
    }
}
