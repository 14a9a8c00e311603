/*
 * Declares the HUD editor key mapping, which defaults to H, is active only in game, and is grouped
 * under a category built from the mod id.
 */
package RalriVan.client;

import RalriVan.RalriVanMod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final String CATEGORY = "key.categories." + RalriVanMod.MODID;

    public static final KeyMapping HUD_EDIT_KEY = new KeyMapping(
        "key." + RalriVanMod.MODID + ".hud_editor",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_H,
        CATEGORY
    );
}
