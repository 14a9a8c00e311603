// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
