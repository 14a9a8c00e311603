// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override public Tag copy() { return this; }
}
