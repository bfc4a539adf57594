/*
 * Manages the config's life cycle. read loads config/nice_boat.json into NiceBoat.config, or
 * creates the file from defaults, and write serializes NiceBoat.config back to it. getConfigScreen
 * builds a Cloth Config screen whose entries edit NiceBoat.config and whose save action calls
 * write. The static get and set helpers forward to NiceBoat.config, so read must run before any of
 * them, the screen or the key handler. Every file failure is logged as fatal and rethrown as a
 * RuntimeException.
 */
package top.ralsatra.niceboat.tools;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

import top.ralsatra.niceboat.NiceBoat;
import top.ralsatra.niceboat.api.Config;

public class ConfigHelper {

    public static final String CREATE_FATAL = "Unable to create config file!";
    public static final String READ_FATAL = "Unable to read config file!";
    public static final String WRITE_FATAL = "Unable to write config file!";

    /**
     * A relative path resolved against the working directory; with the mod id it is
     * config/nice_boat.json.
     */
    public static final String config = "config/%s.json".formatted(NiceBoat.MODID);
    /**
     * Translation keys built from the mod id; for example, enable becomes option.nice_boat.enable.
     */
    public static final String key = "key.%s.config".formatted(NiceBoat.MODID);
    public static final String title = "title.%s.config".formatted(NiceBoat.MODID);
    public static final String behaviors = "category.%s.behaviors".formatted(NiceBoat.MODID);
    public static final String parameters = "category.%s.parameters".formatted(NiceBoat.MODID);
    public static final String enable = "option.%s.%s".formatted(NiceBoat.MODID, Config.enable);
    public static final String unbind = "option.%s.%s".formatted(NiceBoat.MODID, Config.unbind);
    public static final String speed_coefficient = "option.%s.%s".formatted(NiceBoat.MODID, Config.speed_coefficient);
    public static final String step_length = "option.%s.%s".formatted(NiceBoat.MODID, Config.step_length);
    public static final String yaw_max = "option.%s.%s".formatted(NiceBoat.MODID, Config.yaw_max);

    public static void setupKeyBinding() {
        // Defaults to N in the misc category, and the mapping is stored on NiceBoat so the tick
        // handler can poll it.
        NiceBoat.keyMapping = KeyMappingHelper.registerKeyMapping(new KeyMapping(key, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, KeyMapping.Category.MISC));
        ClientTickEvents.END_CLIENT_TICK.register((Minecraft client) -> {
            // consumeClick returns true for a pending press and uses it up, so one press opens the
            // screen once.
            if(NiceBoat.keyMapping.consumeClick())
                Minecraft.getInstance().gui.setScreen(getConfigScreen());
        });
    }

    public static Screen getConfigScreen() {
        // Uses no parent screen, as the key handler needs when it opens the screen from gameplay.
        return getConfigScreen(null);
    }

    public static Screen getConfigScreen(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable(title))
                .setSavingRunnable(ConfigHelper::write);
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        // Each toggle starts at the current value and resets to defaultConfig's value. It writes
        // back through setBehavior only when the screen is saved.
        builder.getOrCreateCategory(Component.translatable(behaviors))
                .addEntry(entryBuilder.startBooleanToggle(Component.translatable(enable), getBehavior(Config.enable))
                        .setDefaultValue(Config.defaultConfig.getBehavior(Config.enable))
                        .setSaveConsumer(newValue -> setBehavior(Config.enable, newValue))
                        .build())
                .addEntry(entryBuilder.startBooleanToggle(Component.translatable(unbind), getBehavior(Config.unbind))
                        .setDefaultValue(Config.defaultConfig.getBehavior(Config.unbind))
                        .setSaveConsumer(newValue -> setBehavior(Config.unbind, newValue))
                        .build());
        // The doubles follow the same pattern, and no bounds are set on these fields, so any
        // number typed is stored.
        builder.getOrCreateCategory(Component.translatable(parameters))
                .addEntry(entryBuilder.startDoubleField(Component.translatable(speed_coefficient), getParameter(Config.speed_coefficient))
                        .setDefaultValue(Config.defaultConfig.getParameter(Config.speed_coefficient))
                        .setSaveConsumer(newValue -> setParameter(Config.speed_coefficient, newValue))
                        .build())
                .addEntry(entryBuilder.startDoubleField(Component.translatable(step_length), getParameter(Config.step_length))
                        .setDefaultValue(Config.defaultConfig.getParameter(Config.step_length))
                        .setSaveConsumer(newValue -> setParameter(Config.step_length, newValue))
                        .build())
                .addEntry(entryBuilder.startDoubleField(Component.translatable(yaw_max), getParameter(Config.yaw_max))
                        .setDefaultValue(Config.defaultConfig.getParameter(Config.yaw_max))
                        .setSaveConsumer(newValue -> setParameter(Config.yaw_max, newValue))
                        .build());
        return builder.build();
    }

    /**
     * NiceBoat.config is null until read has run, so these forwarders throw NullPointerException
     * before that.
     */
    public static boolean getBehavior(String behavior) {
        return NiceBoat.config.getBehavior(behavior);
    }

    public static void setBehavior(String behavior, boolean enabled) {
        NiceBoat.config.setBehavior(behavior, enabled);
    }

    public static double getParameter(String parameter) {
        return NiceBoat.config.getParameter(parameter);
    }

    public static void setParameter(String parameter, double value) {
        NiceBoat.config.setParameter(parameter, value);
    }

    public static void read() {
        // Creates the config directory first, because createFile needs an existing parent.
        Path path = Paths.get("config");
        if (!Files.exists(path))
            try {
                Files.createDirectory(path);
            } catch (IOException e) {
                NiceBoat.LOGGER.fatal(CREATE_FATAL);
                e.printStackTrace();
                throw new RuntimeException(CREATE_FATAL);
            }
        Path file = Paths.get(config);
        Gson gson = new Gson();
        if (Files.exists(file)) {
            String json;
            try {
                json = Files.readString(file);
            } catch (IOException e) {
                NiceBoat.LOGGER.fatal(READ_FATAL);
                e.printStackTrace();
                throw new RuntimeException(READ_FATAL);
            }
            // A file with missing maps or keys still works because Config getters fall back to
            // defaults; an empty file makes fromJson return null and is filled as a missing one.
            NiceBoat.config = gson.fromJson(json, Config.class);
        }
        // Reached both for a missing file and for one that Gson parsed to null, such as an empty
        // file.
        if (!Files.exists(file) || NiceBoat.config == null) {
            // An existing empty file is not recreated, and writeString below overwrites it.
            if (!Files.exists(file))
            try {
                Files.createFile(file);
            } catch (IOException e) {
                NiceBoat.LOGGER.fatal(CREATE_FATAL);
                e.printStackTrace();
                throw new RuntimeException(CREATE_FATAL);
            }
            // Copy the defaults so later edits don't change the default values
            NiceBoat.config = new Config(new HashMap<>(Config.defaultConfig.behaviors),
                    new HashMap<>(Config.defaultConfig.parameters));
            // Gson writes the instance fields behaviors and parameters and skips static ones such
            // as defaultConfig and the key constants.
            String json = gson.toJson(Config.defaultConfig);
            try {
                Files.writeString(file, json);
            } catch (IOException e) {
                NiceBoat.LOGGER.fatal(WRITE_FATAL);
                e.printStackTrace();
                throw new RuntimeException(WRITE_FATAL);
            }
        }
    }

    /**
     * Repeats read's directory and file creation so saving works even if the file was removed
     * after loading, then replaces its contents with the current NiceBoat.config.
     */
    public static void write() {
        Path path = Paths.get("config");
        if (!Files.exists(path))
            try {
                Files.createDirectory(path);
            } catch (IOException e) {
                NiceBoat.LOGGER.fatal(CREATE_FATAL);
                e.printStackTrace();
                throw new RuntimeException(CREATE_FATAL);
            }
        Path file = Paths.get(config);
        if (!Files.exists(file))
            try {
                Files.createFile(file);
            } catch (IOException e) {
                NiceBoat.LOGGER.fatal(CREATE_FATAL);
                e.printStackTrace();
                throw new RuntimeException(CREATE_FATAL);
            }
        Gson gson = new Gson();
        // Serializes the live config, including any extra keys that a loaded file carried beyond
        // the defaults.
        String json = gson.toJson(NiceBoat.config);
        try {
            Files.writeString(file, json);
        } catch (IOException e) {
            NiceBoat.LOGGER.fatal(WRITE_FATAL);
            e.printStackTrace();
            throw new RuntimeException(WRITE_FATAL);
        }
    }
}
