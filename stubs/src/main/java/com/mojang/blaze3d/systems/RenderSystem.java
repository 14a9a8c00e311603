// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.VertexSorting;

import org.joml.Matrix4f;

/** GL state: nothing is drawn here, only the shader colour matters (it tints what follows). */
public class RenderSystem {
    private static final float[] SHADER_COLOR = {1, 1, 1, 1};
    private static Matrix4f projection = new Matrix4f();
    private static VertexSorting sorting = VertexSorting.ORTHOGRAPHIC_Z;

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    public static float[] getShaderColor() { return SHADER_COLOR.clone(); }

    public static Matrix4f getProjectionMatrix() { return projection; }
    public static VertexSorting getVertexSorting() { return sorting; }

    public static void setProjectionMatrix(Matrix4f m, VertexSorting s) {
        projection = m;
        sorting = s;
    }

    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void resetTextureMatrix() {}
    public static void activeTexture(int texture) {}
    public static void depthFunc(int func) {}
    public static void depthMask(boolean mask) {}
}
