// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft;

public enum ChatFormatting {
    BLACK(0x000000), GRAY(0xAAAAAA), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555), YELLOW(0xFFFF55), WHITE(0xFFFFFF);

    public final int color;

    ChatFormatting(int color) { this.color = color; }
}
