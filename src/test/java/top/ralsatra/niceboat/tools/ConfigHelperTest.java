/*
 * Covers how settings are kept on disk, how Config fills in missing values, and the settings
 * screens. Before each test the config file is deleted, the mod is started again and the screen is
 * cleared. This is needed because Minecraft.getInstance returns one shared game, whose screen
 * would otherwise carry over from the last test.
 */
package top.ralsatra.niceboat.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.ralsatra.niceboat.NiceBoat;
import top.ralsatra.niceboat.api.Config;

/** Settings kept (read, write and the fallbacks of Config), and the settings screen. */
class ConfigHelperTest {
    private static final Path file = Path.of(ConfigHelper.config);
    private final Minecraft game = Minecraft.getInstance();

    @BeforeEach
    void startMod() throws Exception {
        Files.deleteIfExists(file);
        new NiceBoat().onInitializeClient();
        game.gui.setScreen(null);
    }

    @Test
    void missingMapAndKeysTakeTheirDefaults() throws Exception {
        // The file has no behaviors map and no step_length, so both must come from the defaults,
        // while yaw_max comes from the file.
        Files.writeString(file, "{\"parameters\":{\"yaw_max\":30.0}}");
        ConfigHelper.read();
        assertEquals(30, ConfigHelper.getParameter(Config.yaw_max));
        assertEquals(0.01, ConfigHelper.getParameter(Config.step_length));
        assertTrue(ConfigHelper.getBehavior(Config.enable));
        ConfigHelper.setBehavior(Config.enable, false);
        assertFalse(ConfigHelper.getBehavior(Config.enable));
    }

    @Test
    void emptyFileIsFilledWithACopyOfTheDefaults() throws Exception {
        // Gson reads an empty file as null, and read is expected to write the defaults back in its
        // place.
        Files.writeString(file, "");
        ConfigHelper.read();
        assertTrue(Files.readString(file).contains("\"yaw_max\":45.0"));
        // Changing the loaded yaw_max must leave Config.defaultConfig at 45, so what read loads
        // cannot be the default object itself.
        ConfigHelper.setParameter(Config.yaw_max, 10);
        assertEquals(45, Config.defaultConfig.getParameter(Config.yaw_max));
    }

    @Test
    void lookupFallsBackToTheDefaultsThenTrueOrZero() {
        // Map.of is immutable, so it is wrapped in a HashMap to give maps that can change.
        Config config = new Config(new HashMap<>(Map.of(Config.enable, false)), new HashMap<>(Map.of(Config.yaw_max, 5D)));
        assertFalse(config.getBehavior(Config.enable));
        // The name unknown is in neither map, so it gets true here and 0 below. speed_coefficient
        // is only in the defaults, so it gets 0.1.
        assertTrue(config.getBehavior("unknown"));
        assertEquals(5, config.getParameter(Config.yaw_max));
        assertEquals(0.1, config.getParameter(Config.speed_coefficient));
        assertEquals(0, config.getParameter("unknown"));
    }

    @Test
    void keyNOpensTheScreenOncePerPress() {
        KeyMapping.click(GLFW.GLFW_KEY_N);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(game);
        assertEquals(ConfigHelper.title, game.gui.screen.getTitle().key());
        game.gui.setScreen(null);
        // The tick that opened the screen consumed the one click, so a second tick with no press
        // opens nothing.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(game);
        assertNull(game.gui.screen);
    }

    @Test
    @SuppressWarnings("unchecked")
    void screenShowsTheOptionsAndSavesTheEdits() {
        // This is set before the screen is built, so the step_length entry shows 0.5 against its
        // default of 0.01.
        ConfigHelper.setParameter(Config.step_length, 0.5);
        ConfigScreen screen = (ConfigScreen) ConfigHelper.getConfigScreen();
        List<String> shown = new ArrayList<>();
        for (ConfigCategory category : screen.categories)
            for (ConfigEntry<?> entry : category.entries)
                shown.add("%s %s %s %s".formatted(category.name.key(), entry.label.key(), entry.value, entry.defaultValue));
        assertEquals(List.of("category.nice_boat.behaviors option.nice_boat.enable true true",
                "category.nice_boat.behaviors option.nice_boat.unbind true true",
                "category.nice_boat.parameters option.nice_boat.speed_coefficient 0.1 0.1",
                "category.nice_boat.parameters option.nice_boat.step_length 0.5 0.01",
                "category.nice_boat.parameters option.nice_boat.yaw_max 45.0 45.0"), shown);
        ((ConfigEntry<Object>) screen.categories.get(0).entries.get(1)).value = false;
        ((ConfigEntry<Object>) screen.categories.get(1).entries.get(2)).value = 30.0;
        // Index 1 of the behaviors is unbind and index 2 of the parameters is yaw_max, as in the
        // list above. save hands both values to their consumers, and reading the file again shows
        // they were written.
        screen.save();
        ConfigHelper.read();
        assertFalse(ConfigHelper.getBehavior(Config.unbind));
        assertEquals(30, ConfigHelper.getParameter(Config.yaw_max));
    }

    @Test
    void modMenuScreenReturnsToItsParent() {
        Screen mods = new Screen(Component.translatable("Mods"));
        ((ConfigScreen) new ModMenuIntegration().getModConfigScreenFactory().create(mods)).onClose();
        // Closing the screen built over mods must show mods again.
        assertSame(mods, game.gui.screen);
    }
}
