// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import host.Game;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen implements Renderable, GuiEventListener {
    /** title, minecraft, width, height, font */
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) { f_96539_ = title; }

    /** Called by the game on open and on every resize. */
    public void init(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7522_(null);
        m_7856_();
    }

    /** init, removed, onClose, isPauseScreen */
    protected void m_7856_() {}
    public void m_7861_() {}
    public void m_7379_() { f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }

    /** renderBackground */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** children, getFocused, setFocused */
    public List<? extends GuiEventListener> m_6702_() { return children; }
    public GuiEventListener m_7222_() { return focused; }
    public void m_7522_(GuiEventListener listener) {
        if (focused != null) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    /** addRenderableWidget, addWidget, clearWidgets, setInitialFocus */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T w) {
        renderables.add(w);
        children.add(w);
        return w;
    }
    protected <T extends GuiEventListener> T m_7787_(T w) {
        children.add(w);
        return w;
    }
    protected void m_169413_() {
        renderables.clear();
        children.clear();
    }
    protected void m_264313_(GuiEventListener listener) { m_7522_(listener); }

    /** hasControlDown, hasShiftDown */
    public static boolean m_96637_() { return Game.client().controlDown; }
    public static boolean m_96638_() { return Game.client().shiftDown; }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener l : new ArrayList<>(children)) {
            if (l.m_6375_(x, y, button)) {
                m_7522_(l);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double x, double y, int button) {
        dragging = false;
        for (GuiEventListener l : new ArrayList<>(children))
            if (l.isMouseOver(x, y) && l.m_6348_(x, y, button)) return true;
        return false;
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        for (GuiEventListener l : new ArrayList<>(children))
            if (l.isMouseOver(x, y) && l.m_6050_(x, y, delta)) return true;
        return false;
    }

    /** Escape closes the screen; other keys go to the focused widget. */
    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        // Tab and arrow keys move no focus here, whereas the game's screen uses them to step focus
        // between its widgets.
        if (key == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }
}
