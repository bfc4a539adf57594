// Stand-in for the game's KeyMapping: counts the presses of its key; consumeClick takes one.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public enum Category { MISC }

    private final int key;
    private int clickCount;

    /**
     * Keeps only the key, unlike the game's KeyMapping.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public static void click(int key) {
        for (KeyMapping mapping : Minecraft.getInstance().keyMappings)
            if (mapping.key == key)
                mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }
}
