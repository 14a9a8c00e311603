// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;

import java.util.LinkedHashMap;
import java.util.Map;

/** A shader program of a post pass, with the uniforms its pass declares. */
public class EffectInstance {
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();
    private final Uniform dummy = new Uniform("dummy", 0);

    public EffectInstance(String name) { this.name = name; }

    public void addUniform(Uniform u) { uniforms.put(u.getName(), u); }

    /** safeGetUniform: an unknown name gives a uniform that nothing reads. */
    public Uniform m_108960_(String name) { return uniforms.getOrDefault(name, dummy); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        uniforms.values().forEach(u -> sb.append(' ').append(u.getName()).append('=').append(u.get()));
        return sb.toString();
    }
}
