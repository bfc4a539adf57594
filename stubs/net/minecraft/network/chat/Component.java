// Stand-in for the game's Component: a translation key, looked up in the language by whoever shows it.
package net.minecraft.network.chat;

public record Component(String key) {
    public static Component translatable(String key) {
        return new Component(key);
    }
}
