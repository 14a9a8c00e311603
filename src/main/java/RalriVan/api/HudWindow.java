/*
 * Base for a positioned HUD rectangle whose subclasses supply rendering; collidesWith tests a
 * proposed top-left position against another window.
 */
package RalriVan.api;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** @deprecated Not part of the live client HUD system. */
@Deprecated
public abstract class HudWindow {
    public ResourceLocation id;
    public int x, y, width, height;

    public HudWindow(ResourceLocation id, int startX, int startY, int width, int height) {
        this.id = id; this.x = startX; this.y = startY; this.width = width; this.height = height;
    }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /**
     * The strict inequalities mean touching edges do not collide: other at x 0, width 10, with
     * nextX 10 gives 10 < 10, which is false.
     */
    public boolean collidesWith(HudWindow other, int nextX, int nextY) {
        return nextX < other.x + other.width && nextX + width > other.x &&
                nextY < other.y + other.height && nextY + height > other.y;
    }
}
