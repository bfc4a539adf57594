// Small working replacement for the screen that Cloth Config builds: saving hands each entry's
// value to its save consumer, then runs the saving runnable; closing it opens the parent again.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    public final Screen parent;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public void save() {
        categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
        if (savingRunnable != null)
            savingRunnable.run();
    }

    public void onClose() {
        Minecraft.getInstance().gui.setScreen(parent);
    }
}
