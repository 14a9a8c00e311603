package RalriVan.client.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Base of every HUD element. The position is kept as a fraction of the GUI-scaled window size, so
 * it stays in place when the window is resized; absoluteX and absoluteY are worked out from it.
 */
public abstract class HudElement {
    private final ResourceLocation id;
    private final String displayName;
    private double xPercent;
    private double yPercent;
    private boolean visible = true;

    protected int absoluteX;
    protected int absoluteY;
    protected int width;
    protected int height;

    protected HudElement(ResourceLocation id, String displayName, double xPercent, double yPercent, int width, int height) {
        this.id = id;
        this.displayName = displayName;
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.width = width;
        this.height = height;
        recalculateAbsolutePosition();
    }

    public abstract void renderHud(GuiGraphics guiGraphics, float tickDelta);

    /** Whether the element is drawn while playing, outside the editors. */
    public boolean isRenderedInGame() {
        return true;
    }

    private static int screenWidth() {
        return Minecraft.m_91087_().m_91268_().m_85445_();
    }

    private static int screenHeight() {
        return Minecraft.m_91087_().m_91268_().m_85446_();
    }

    /**
     * Rounds instead of truncating, so a fraction made by setAbsolutePosition comes back as the
     * same pixel: 37 / 427 * 427 can come out as 36.99999.
     */
    public void recalculateAbsolutePosition() {
        absoluteX = (int) Math.round(xPercent * screenWidth());
        absoluteY = (int) Math.round(yPercent * screenHeight());
    }

    public void setAbsolutePosition(int x, int y) {
        absoluteX = x;
        absoluteY = y;
        xPercent = (double) x / screenWidth();
        yPercent = (double) y / screenHeight();
    }

    public void setPercentPosition(double xPercent, double yPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        recalculateAbsolutePosition();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= absoluteX && mouseX < absoluteX + width
                && mouseY >= absoluteY && mouseY < absoluteY + height;
    }

    /**
     * Same strict rule as HudWindow.collidesWith: boxes that only share an edge don't collide.
     */
    public boolean collidesWith(HudElement other) {
        return absoluteX < other.absoluteX + other.width && absoluteX + width > other.absoluteX
                && absoluteY < other.absoluteY + other.height && absoluteY + height > other.absoluteY;
    }

    public ResourceLocation getId() { return id; }
    public String getDisplayName() { return displayName; }
    public double getXPercent() { return xPercent; }
    public double getYPercent() { return yPercent; }
    public int getAbsoluteX() { return absoluteX; }
    public int getAbsoluteY() { return absoluteY; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
