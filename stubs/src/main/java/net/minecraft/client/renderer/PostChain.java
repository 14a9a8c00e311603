// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.Uniform;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import host.FrameLog;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** A post-processing chain read from its JSON: passes with their uniforms; processing is logged, not drawn. */
public class PostChain implements AutoCloseable {
    private final ResourceLocation id;
    /** passes */
    private final List<PostPass> f_110009_ = new ArrayList<>();
    private int width = -1;
    private int height = -1;

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget target, ResourceLocation id) throws IOException {
        this.id = id;
        // The texture manager and render target are ignored here, while the game builds the
        // chain's render targets from them.
        try (Reader r = new InputStreamReader(resources.open(id), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (JsonElement p : root.getAsJsonArray("passes")) {
                JsonObject pass = p.getAsJsonObject();
                EffectInstance effect = new EffectInstance(pass.get("name").getAsString());
                if (pass.has("uniforms")) {
                    for (JsonElement u : pass.getAsJsonArray("uniforms")) {
                        JsonObject uo = u.getAsJsonObject();
                        // Only the first number of a uniform's values array is kept here, where
                        // the game sets every listed value.
                        effect.addUniform(new Uniform(uo.get("name").getAsString(), uo.getAsJsonArray("values").get(0).getAsFloat()));
                    }
                }
                f_110009_.add(new PostPass(effect));
            }
        }
    }

    /** resize: its targets cannot be made with no pixels. */
    public void m_110025_(int w, int h) {
        if (w <= 0 || h <= 0) throw new IllegalArgumentException("Window size " + w + "x" + h + " has no pixels for the post chain targets");
        width = w;
        height = h;
    }

    /** process */
    public void m_110023_(float partialTick) {
        if (width < 0) throw new IllegalStateException("Post chain " + id + " processed before it was sized");
        StringBuilder sb = new StringBuilder("post " + id + " " + width + "x" + height + ":");
        for (PostPass p : f_110009_) sb.append(' ').append(p.m_110074_()).append(';');
        FrameLog.add(sb.toString());
    }

    /**
     * Nothing is released here, while the game's chain closes its targets and passes.
     */
    @Override public void close() {}
}
