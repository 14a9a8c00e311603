// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** One quad a face, from the block's face textures; blocks that say so keep theirs unculled. */
public class BlockModelShaper {
    /** getParticleIcon */
    public TextureAtlasSprite m_110882_(BlockState state) { return new TextureAtlasSprite(state.getBlock().particle()); }

    /** getBlockModel */
    public BakedModel m_110893_(BlockState state) {
        Block b = state.getBlock();
        return (s, side, rand, data, type) -> {
            List<BakedQuad> quads = new ArrayList<>();
            for (Direction d : Direction.values()) {
                if (b.face(d) == null || (b.unculled() ? side != null : side != d)) continue;
                quads.add(new BakedQuad(b.tinted(d) ? 0 : -1, d, new TextureAtlasSprite(b.face(d))));
            }
            return quads;
        };
    }
}
