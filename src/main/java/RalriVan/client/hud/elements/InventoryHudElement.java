package RalriVan.client.hud.elements;

import RalriVan.client.hud.HudElement;
import RalriVan.util.RL;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** Renders the classic player inventory panel. */
public class InventoryHudElement extends HudElement {
    private static final ResourceLocation TEXTURE = RL.of("textures/gui/container/inventory.png");

    public InventoryHudElement(ResourceLocation id, String displayName, double xPercent, double yPercent) {
        // The size is always 176x166, matching the panel region blitted in renderHud.
        super(id, displayName, xPercent, yPercent, 176, 166);
    }

    /** Not drawn in game. */
    @Override
    public boolean isRenderedInGame() {
        return false;
    }

    @Override
    public void renderHud(GuiGraphics guiGraphics, float tickDelta) {
        // The blit uses fixed sizes, not the width and height fields.
        recalculateAbsolutePosition();
        // 256x256 atlas of which the panel is the top-left 176x166, blitted from (0,0).
        guiGraphics.m_280163_(TEXTURE, absoluteX, absoluteY, 0, 0, 176, 166, 256, 256);
    }
}
