// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    /** bindWrite */
    public void m_83947_(boolean setViewport) {}
}
