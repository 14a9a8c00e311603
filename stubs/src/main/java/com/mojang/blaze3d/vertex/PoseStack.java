// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** The 2D part of the pose: a scale and a translation (z is ignored). */
public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] top = {1, 1, 0, 0};

    /** pushPose */
    public void m_85836_() { stack.push(top.clone()); }
    /** popPose */
    public void m_85849_() {
        if (stack.isEmpty()) throw new IllegalStateException("Pose stack underflow");
        top = stack.pop();
    }
    /** scale */
    public void m_85841_(float x, float y, float z) {
        top[0] *= x;
        top[1] *= y;
    }
    /** translate */
    public void m_252880_(float x, float y, float z) {
        top[2] += top[0] * x;
        top[3] += top[1] * y;
    }

    public boolean clear() { return stack.isEmpty(); }
    public float x(float x) { return top[0] * x + top[2]; }
    public float y(float y) { return top[1] * y + top[3]; }
}
