// Stand-in for the game's Gui: keeps the screen that is open.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public Screen screen;

    /**
     * The game keeps the open screen on Minecraft, not on Gui.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
