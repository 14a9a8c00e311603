// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION = new ShaderInstance();

    /** getPositionShader */
    public static ShaderInstance m_172811_() { return POSITION; }
}
