package RalriVan.client.ui;

import RalriVan.util.RL;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * The scroller-bar texture, drawn tinted on screen: a 4-wide, 16-tall image with a
 * top cap, a middle tile and a bottom cap.
 */
public final class ScrollBarTexture {
    public static final ResourceLocation TEXTURE = RL.of("rc", "textures/gui/hud/scroll.png");
    public static final int WIDTH = 4;
    /** Height of the bar texture. */
    public static final int TEXTURE_HEIGHT = 16;

    /**
     * Top cap is read from v=0, the middle tile from v=4 and the bottom cap from v=12, all within
     * the 16-row texture.
     */
    private static final int CAP = 4;
    private static final int TILE = 4;

    private ScrollBarTexture() {}

    /**
     * Draw one bar. A bar no taller than the texture draws the whole texture squashed
     * to its height; a taller one draws the top cap, repeats the middle tile
     * vertically, then draws the bottom cap. The tint multiplies the texture.
     */
    public static void draw(GuiGraphics g, int x, int y, int height, int rgb) {
        // Alpha is always 1, and any bits above the low 24 of rgb are ignored.
        g.m_280246_(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f, 1f);
        RenderSystem.enableBlend();
        if (height <= TEXTURE_HEIGHT) {
            g.m_280411_(TEXTURE, x, y, WIDTH, height, 0, 0, WIDTH, TEXTURE_HEIGHT, WIDTH, TEXTURE_HEIGHT);
        } else {
            g.m_280163_(TEXTURE, x, y, 0, 0, WIDTH, CAP, WIDTH, TEXTURE_HEIGHT);
            int midTop = y + CAP;
            // For example, height 22 puts caps at y..y+4 and y+18..y+22, leaving 14 middle rows
            // drawn as tiles of 4, 4, 4 and 2.
            int midBottom = y + height - CAP;
            for (int yy = midTop; yy < midBottom; yy += TILE) {
                // The last tile is clipped so it never overlaps the bottom cap.
                int h = Math.min(TILE, midBottom - yy);
                g.m_280163_(TEXTURE, x, yy, 0, TILE, WIDTH, h, WIDTH, TEXTURE_HEIGHT);
            }
            g.m_280163_(TEXTURE, x, midBottom, 0, TEXTURE_HEIGHT - CAP, WIDTH, CAP, WIDTH, TEXTURE_HEIGHT);
        }
        RenderSystem.disableBlend();
        // The tint is reset so later draws are not tinted.
        g.m_280246_(1f, 1f, 1f, 1f);
    }
}
