/*
 * Draws registered HUD elements outside the editor through two Forge event handlers: over the
 * world when no screen is open and SHOW_HUD_IN_GAME is set, and over container or chat screens
 * when SHOW_HUD_IN_SCREENS is set. Both require isGameReady, skip the two editor screens, and draw
 * only elements that are visible and report isRenderedInGame, in registry order.
 */
package RalriVan.client.hud;

import RalriVan.client.gui.HudEditorContainerScreen;
import RalriVan.config.RCConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HudRenderOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (!isGameReady(mc)) return;
        if (mc.f_91066_.f_92062_) return;
        // With a screen open, drawing is left to onScreenRender.
        if (mc.f_91080_ != null) return;
        if (!RCConfig.SHOW_HUD_IN_GAME.get()) return;

        renderAll(event.getGuiGraphics(), event.getPartialTick());
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (!isGameReady(mc)) return;
        if (!RCConfig.SHOW_HUD_IN_SCREENS.get()) return;
        // HudEditorScreen draws elements itself, so drawing here would duplicate them.
        if (mc.f_91080_ instanceof HudEditorScreen) return;
        if (mc.f_91080_ instanceof HudEditorContainerScreen) return;
        // Only container and chat screens get the overlay.
        if (!(mc.f_91080_ instanceof AbstractContainerScreen) && !(mc.f_91080_ instanceof ChatScreen)) return;

        renderAll(event.getGuiGraphics(), event.getPartialTick());
    }

    /**
     * Requires f_91074_ and f_91073_ to be set and m_91265_ to return null.
     */
    private static boolean isGameReady(Minecraft mc) {
        if (mc.f_91074_ == null) return false;
        if (mc.f_91073_ == null) return false;
        if (mc.m_91265_() != null) return false;
        return true;
    }

    private static void renderAll(GuiGraphics g, float pt) {
        for (HudElement el : HudElementRegistry.getAll()) {
            if (el.isVisible() && el.isRenderedInGame()) el.renderHud(g, pt);
        }
    }
}
