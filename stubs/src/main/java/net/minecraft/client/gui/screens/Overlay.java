// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.screens;

/** Loading overlays; none is shown in this stand-in. */
public abstract class Overlay {}
