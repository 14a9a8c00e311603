// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The blocks this stand-in knows. Face order: down, up, north, south, west, east. */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = add("air", new Block("block.minecraft.air", null, new boolean[6], sprite("missingno"), false));
    public static final Block STONE = add("stone", looks("stone", "stone", "stone", false, false));
    public static final Block GRASS_BLOCK = add("grass_block", looks("grass_block", "dirt", "grass_block_top", true, false));
    public static final Block OAK_LOG = add("oak_log", looks("oak_log", "oak_log_top", "oak_log_top", false, true));

    private static ResourceLocation sprite(String name) { return new ResourceLocation("minecraft", "block/" + name); }

    private static Block looks(String name, String bottom, String top, boolean tintTop, boolean unculled) {
        String side = name.equals("grass_block") ? "grass_block_side" : name;
        ResourceLocation s = sprite(side);
        ResourceLocation[] faces = {sprite(bottom), sprite(top), s, s, s, s};
        boolean[] tint = {false, tintTop, false, false, false, false};
        return new Block("block.minecraft." + name, faces, tint, sprite(bottom.equals(top) ? side : bottom), unculled);
    }

    private static Block add(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }

    public static void bootstrap() {}
}
