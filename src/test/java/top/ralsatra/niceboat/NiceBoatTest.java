/*
 * Checks that start-up and the loader metadata agree with the classes on the classpath. One test
 * runs the client entrypoint after deleting the config file. It then expects the file to hold
 * Gson's JSON of Config.defaultConfig, and a press of N to reach NiceBoat.keyMapping. The other
 * test builds the entrypoints named in fabric.mod.json and checks that the first client mixin
 * extends Entity. It also looks up ConfigHelper's translation keys in the English language file.
 */
package top.ralsatra.niceboat;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.ralsatra.niceboat.api.Config;
import top.ralsatra.niceboat.tools.ConfigHelper;

class NiceBoatTest {
    @Test
    void startUpWritesTheDefaultsAndRegistersKeyN() throws Exception {
        // Deleting first makes the check below see what start-up wrote, not a file left by another
        // test.
        Files.deleteIfExists(Path.of(ConfigHelper.config));
        new NiceBoat().onInitializeClient();
        assertEquals(new Gson().toJson(Config.defaultConfig), Files.readString(Path.of(ConfigHelper.config)));
        KeyMapping.click(GLFW.GLFW_KEY_N);
        assertTrue(NiceBoat.keyMapping.consumeClick());
    }

    @Test
    void loaderFilesNameTheModsClassesAndKeys() throws Exception {
        JsonObject mod = json("fabric.mod.json"), entrypoints = mod.getAsJsonObject("entrypoints");
        assertInstanceOf(ClientModInitializer.class, create(entrypoints.getAsJsonArray("client").get(0).getAsString()));
        assertInstanceOf(ModMenuApi.class, create(entrypoints.getAsJsonArray("modmenu").get(0).getAsString()));
        JsonObject mixins = json(mod.getAsJsonArray("mixins").get(0).getAsString());
        String mixin = mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString();
        assertTrue(Entity.class.isAssignableFrom(Class.forName(mixin)));
        JsonObject language = json("assets/nice_boat/lang/en_us.json");
        // Only public fields are listed, and get(null) reads static ones. The pattern takes a key
        // such as option.nice_boat.enable, but not a path such as config/nice_boat.json, since \w+
        // stops at the slash.
        for (Field field : ConfigHelper.class.getFields())
            if (field.get(null) instanceof String key && key.matches("\\w+\\.nice_boat\\..+"))
                assertTrue(language.has(key), key);
    }

    private static JsonObject json(String resource) {
        return new Gson().fromJson(new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource)), JsonObject.class);
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }
}
