// Small working replacement for a Cloth Config entry: its label, the value being edited, its
// default, and the consumer that its value is handed to on save.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    public final Component label;
    public final T defaultValue;
    public T value;
    private final Consumer<T> saveConsumer;

    ConfigEntry(Component label, T value, T defaultValue, Consumer<T> saveConsumer) {
        this.label = label;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    void save() {
        if (saveConsumer != null)
            saveConsumer.accept(value);
    }
}
