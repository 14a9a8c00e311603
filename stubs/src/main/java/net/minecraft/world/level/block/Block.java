// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** A block's look: a texture per face (null: none), which faces are tinted, and its particle sprite. */
public class Block {
    private final String nameKey;
    private final ResourceLocation[] faces;
    private final boolean[] tinted;
    private final ResourceLocation particle;
    private final boolean unculled;
    private final BlockState state = new BlockState(this);

    public Block(String nameKey, ResourceLocation[] faces, boolean[] tinted, ResourceLocation particle, boolean unculled) {
        this.nameKey = nameKey;
        this.faces = faces;
        this.tinted = tinted;
        this.particle = particle;
        this.unculled = unculled;
    }

    /** getName */
    public MutableComponent m_49954_() { return Component.m_237115_(nameKey); }
    /** defaultBlockState */
    public BlockState m_49966_() { return state; }

    public boolean isAir() { return faces == null; }
    public ResourceLocation face(Direction d) { return faces == null ? null : faces[d.ordinal()]; }
    public boolean tinted(Direction d) { return tinted[d.ordinal()]; }
    public boolean hasTint() { for (boolean t : tinted) if (t) return true; return false; }
    public ResourceLocation particle() { return particle; }
    public boolean unculled() { return unculled; }
}
