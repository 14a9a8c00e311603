// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    /** getColor: the plains grass colour for tinted faces, -1 for blocks without a tint. */
    public int m_92577_(BlockState state, Object level, Object pos, int tintIndex) {
        return state.getBlock().hasTint() && tintIndex == 0 ? 0x91BD59 : -1;
    }
}
