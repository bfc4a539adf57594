// Small working replacement for a Cloth Config entry, which is also its own builder: its label,
// the value being edited, its default, and the consumer that its value is handed to on save.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    public final Component label;
    public T value;
    public T defaultValue;
    private Consumer<T> saveConsumer;

    ConfigEntry(Component label, T value) {
        this.label = label;
        this.value = value;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    void save() {
        if (saveConsumer != null)
            saveConsumer.accept(value);
    }
}
