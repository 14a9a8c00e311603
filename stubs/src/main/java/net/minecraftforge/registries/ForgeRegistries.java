// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS =
            new ForgeRegistry<>(new ResourceLocation("minecraft", "block"), new ResourceLocation("minecraft", "air"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES =
            new ForgeRegistry<>(new ResourceLocation("minecraft", "menu"), null);
}
