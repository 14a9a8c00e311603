// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    private Component message;
    private Tooltip tooltip;
    protected boolean focused;
    /** visible */
    public boolean f_93624_ = true;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setX, getY, setY, setMessage */
    public void m_252865_(int x) { this.x = x; }
    public int m_252907_() { return y; }
    public void m_253211_(int y) { this.y = y; }
    public void m_93666_(Component message) { this.message = message; }

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    @Override public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        renderWidget(g, mouseX, mouseY);
        if (tooltip != null && isMouseOver(mouseX, mouseY))
            g.m_280557_(Minecraft.m_91087_().f_91062_, tooltip.message(), mouseX, mouseY);
    }

    /** One log line: the widget's kind, message and box. */
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY) {
        // The game leaves renderWidget abstract; this stub gives every widget a black box and its
        // centred message instead.
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    @Override
    public boolean isMouseOver(double mx, double my) {
        return active && f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (button != 0 || !isMouseOver(mx, my)) return false;
        // No click sound plays here, unlike the game, which plays the button press sound before
        // onClick.
        onClick(mx, my);
        return true;
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (button != 0) return false;
        onDrag(mx, my, dx, dy);
        return true;
    }

    public void onClick(double mx, double my) {}
    protected void onDrag(double mx, double my, double dx, double dy) {}
}
