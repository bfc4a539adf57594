// Small working replacement for Cloth Config's ConfigEntryBuilder: a boolean toggle and a double
// field, each built from its label, current value, default and save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(Component label, boolean value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<Double> startDoubleField(Component label, double value) {
        return new FieldBuilder<>(label, value);
    }

    public static class FieldBuilder<T> {
        private final Component label;
        private final T value;
        private T defaultValue;
        private Consumer<T> saveConsumer;

        FieldBuilder(Component label, T value) {
            this.label = label;
            this.value = value;
        }

        public FieldBuilder<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public ConfigEntry<T> build() {
            return new ConfigEntry<>(label, value, defaultValue, saveConsumer);
        }
    }
}
