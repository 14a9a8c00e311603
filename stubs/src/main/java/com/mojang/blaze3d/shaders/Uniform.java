// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package com.mojang.blaze3d.shaders;

public class Uniform {
    private final String name;
    private float value;

    public Uniform(String name, float value) {
        this.name = name;
        this.value = value;
    }

    /** set */
    public void m_5985_(float v) { value = v; }

    public String getName() { return name; }
    public float get() { return value; }
}
