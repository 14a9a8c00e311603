// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package com.mojang.blaze3d.platform;

/** The game window at a fixed GUI scale of 2. */
public class Window {
    private int width;
    private int height;

    public Window(int width, int height) { resize(width, height); }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth, getHeight: pixels */
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    /** getGuiScaledWidth, getGuiScaledHeight */
    public int m_85445_() { return (width + 1) / 2; }
    public int m_85446_() { return (height + 1) / 2; }
}
