// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.nbt;

/** A named-binary-tag value: CompoundTag, StringTag or IntTag here. */
public interface Tag {
    Tag copy();
}
