package RalriVan.client.ui;

import RalriVan.config.RCConfig;
import RalriVan.util.RL;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.joml.Matrix4f;
import org.slf4j.Logger;

/**
 * The editor screen's background: an optional blur plus a translucent colour fill.
 *
 * Blur runs the {@code shaders/post/blur.json} post chain: each pass's "Radius"
 * uniform is set to the configured strength and the chain is processed onto the
 * main render target. The GL state the chain changes is restored afterwards.
 *
 * The chain is built lazily and reused, resized only when the window changes. Any
 * failure disables blur for the session and leaves only the colour fill.
 */
public final class EditorBackground {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final ResourceLocation BLUR = RL.of("shaders/post/blur.json");
    // SRG name of the field holding a PostChain's ordered passes. ObfuscationReflectionHelper
    // resolves it to the runtime name.
    private static final Field PASSES = findPasses();

    /**
     * Null until the first blur, and again after dispose.
     */
    private static PostChain chain;
    private static List<PostPass> passes;
    /**
     * -1 forces a resize on the first frame after the chain is built.
     */
    private static int lastW = -1;
    private static int lastH = -1;
    /**
     * Once set, blur is skipped for the rest of the session. Nothing shown resets it.
     */
    private static boolean broken = false;
    /**
     * After a resize, a frame sets this and returns, so processing starts on the third frame.
     */
    private static boolean ready = false;

    private EditorBackground() {}

    private static Field findPasses() {
        try {
            return ObfuscationReflectionHelper.findField(PostChain.class, "f_110009_");
        } catch (RuntimeException e) {
            LOGGER.warn("Background blur unavailable: cannot access the post chain", e);
            // A null field makes the first blur attempt throw, which sets broken.
            return null;
        }
    }

    /**
     * Draws the background over the screen: the blurred main render target when the
     * blur strength &gt; 0, then the translucent colour fill — in that order, so the
     * fill's alpha controls how much blur comes through.
     */
    public static void render(GuiGraphics g, int width, int height, float partialTick) {
        int blur = RCConfig.BACKGROUND_BLUR.get();
        if (blur > 0 && !broken) {
            try {
                blur(blur, partialTick);
            } catch (Throwable t) {
                broken = true;
                LOGGER.warn("Background blur disabled, it could not be applied", t);
                dispose();
            }
        }
        // The colour draws only when it has non-zero alpha; a fully transparent fill
        // would be an invisible wasted pass.
        int argb = (RCConfig.BACKGROUND_ALPHA.get() << 24) | RCConfig.backgroundColor();
        // Alpha sits in the top byte. For example, alpha 0x80 with colour 0x202020 gives
        // 0x80202020.
        if ((argb >>> 24) != 0) {
            g.m_280509_(0, 0, width, height, argb);
        }
    }

    private static void blur(int radius, float partialTick) throws Exception {
        // Throwing here lets render disable blur and fall back to the fill alone.
        if (PASSES == null) throw new IllegalStateException("post chain passes not accessible");
        Minecraft mc = Minecraft.m_91087_();

        if (chain == null) {
            chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), BLUR);
            @SuppressWarnings("unchecked")
            List<PostPass> p = (List<PostPass>) PASSES.get(chain);
            passes = p;
            // A fresh chain has not been sized yet, so a resize is forced next.
            lastW = lastH = -1;
            ready = false;
        }

        int w = mc.m_91268_().m_85441_();
        int h = mc.m_91268_().m_85442_();
        if (w != lastW || h != lastH) {
            chain.m_110025_(w, h);
            lastW = w;
            lastH = h;
            // After a resize the first real process is deferred until a later frame;
            // the level shows unblurred for that one frame.
            mc.m_91385_().m_83947_(true);
            ready = false;
            return;
        }
        if (!ready) {
            ready = true;
            return;
        }

        // Captured before processing so the finally block can put them back.
        Matrix4f projection = new Matrix4f(RenderSystem.getProjectionMatrix());
        VertexSorting sorting = RenderSystem.getVertexSorting();
        try {
            RenderSystem.disableBlend();
            RenderSystem.disableDepthTest();
            // The world's texture matrix is wrong for a screen-space pass.
            RenderSystem.resetTextureMatrix();
            for (PostPass pass : passes) {
                // Set on every frame, so a changed strength takes effect immediately.
                pass.m_110074_().m_108960_("Radius").m_5985_(radius);
            }
            // Processing the chain leaves shader, projection, blend and framebuffer
            // state changed; all of it is restored in the finally.
            chain.m_110023_(partialTick);
        } finally {
            // Runs even if processing throws. The exception still reaches render, which then
            // disables blur.
            mc.m_91385_().m_83947_(true);
            forgetAppliedShader();
            RenderSystem.activeTexture(org.lwjgl.opengl.GL13.GL_TEXTURE0);
            RenderSystem.setProjectionMatrix(projection, sorting);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            RenderSystem.depthFunc(org.lwjgl.opengl.GL11.GL_LEQUAL);
            RenderSystem.depthMask(true);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Clears the shader state left applied by the blur pass so the next shader is
     * applied in full.
     */
    private static void forgetAppliedShader() {
        ShaderInstance any = GameRenderer.m_172811_(); // any cached ShaderInstance
        if (any != null) any.m_173362_();
    }

    /** Release the post chain's GPU resources. */
    public static void dispose() {
        // A second call does nothing. Errors while closing are ignored so that clearing the fields
        // always happens.
        if (chain != null) {
            try { chain.close(); } catch (Throwable ignored) {}
            chain = null;
            passes = null;
            ready = false;
        }
    }
}
