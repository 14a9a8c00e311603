// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name;
    private final int key;
    private boolean down;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public KeyMapping(String name, int key, String category) { this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, key, category); }

    public String getName() { return name; }
    public int getKey() { return key; }
    public void setDown(boolean down) { this.down = down; }

    /** matches */
    public boolean m_90832_(int keyCode, int scanCode) { return keyCode == key; }
    /** isDown */
    public boolean m_90857_() { return down; }
}
