// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.util;

/** One line of text as the font lays it out. */
public record FormattedCharSequence(String text, int color) {}
