// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.renderer;

public class PostPass {
    private final EffectInstance effect;

    public PostPass(EffectInstance effect) { this.effect = effect; }

    /** getEffect */
    public EffectInstance m_110074_() { return effect; }
}
