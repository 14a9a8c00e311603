// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
