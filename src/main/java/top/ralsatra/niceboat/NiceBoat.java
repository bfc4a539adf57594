/*
 * Client entry point: when the client starts, it loads or creates the JSON config into the shared
 * static config field, then registers the key that opens the settings screen. Other classes reach
 * config and keyMapping through these static fields, which stay null until onInitializeClient has
 * run.
 */
package top.ralsatra.niceboat;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.KeyMapping;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import top.ralsatra.niceboat.api.Config;
import top.ralsatra.niceboat.tools.ConfigHelper;

public class NiceBoat implements ClientModInitializer {
    public static final Logger LOGGER = LogManager.getLogger();

    public static final String MODID = "nice_boat";
    public static final String PREFIX = "Nice Boat Refabricated: Config loaded";

    public static Config config = null;
    public static KeyMapping keyMapping = null;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Nice Boat Refabricated...\n" +
                "The original project by lumenfox: https://git.example/lumenfox/nice_boat\n" +
                "This mod is open-sourced under GPLv3 while the unchanged code from the original project follows the MIT License.");

        // Config has to be loaded before the key binding, because the screen it opens reads config
        // values.
        ConfigHelper.read();
        ConfigHelper.setupKeyBinding();

        LOGGER.info("%s, customize using cloth config screen!".formatted(PREFIX));
    }
}
