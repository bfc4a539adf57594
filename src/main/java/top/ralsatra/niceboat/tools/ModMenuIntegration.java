/*
 * Gives Mod Menu a factory that builds the config screen with Mod Menu's screen as its parent.
 */
package top.ralsatra.niceboat.tools;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigHelper::getConfigScreen;
    }
}
