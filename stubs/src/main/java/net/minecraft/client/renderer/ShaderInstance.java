// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.renderer;

public class ShaderInstance {
    /** clear: forgets the applied state */
    public void m_173362_() {}
}
