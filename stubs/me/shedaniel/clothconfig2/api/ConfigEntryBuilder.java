// Small working replacement for Cloth Config's ConfigEntryBuilder: a boolean toggle and a double field.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public ConfigEntry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new ConfigEntry<>(label, value);
    }

    public ConfigEntry<Double> startDoubleField(Component label, double value) {
        return new ConfigEntry<>(label, value);
    }
}
