// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

import host.Game;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth, imageHeight, menu, leftPos, topPos */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;
    private Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    /** renderLabels */
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false);
    }

    /** Background, widgets, then each slot's item (or its empty icon), the labels and the carried stack. */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        hoveredSlot = null;
        for (Slot s : f_97732_.f_38839_) {
            ItemStack st = s.m_7993_();
            if (st.m_41619_() && s.getBackgroundSprite() != null)
                g.m_280163_(s.getBackgroundSprite(), s.f_40220_, s.f_40221_, 0, 0, 16, 16, 16, 16);
            g.m_280480_(st, s.f_40220_, s.f_40221_);
            g.m_280370_(f_96547_, st, s.f_40220_, s.f_40221_);
            if (m_6774_(s.f_40220_, s.f_40221_, 16, 16, mouseX, mouseY)) {
                hoveredSlot = s;
                g.m_280509_(s.f_40220_, s.f_40221_, s.f_40220_ + 16, s.f_40221_ + 16, 0x80FFFFFF);
            }
        }
        m_280003_(g, mouseX, mouseY);
        g.m_280168_().m_85849_();
        ItemStack carried = f_97732_.getCarried();
        if (!carried.m_41619_()) g.m_280480_(carried, mouseX - 8, mouseY - 8);
    }

    /** renderTooltip: the hovered slot's item while nothing is carried */
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        if (f_97732_.getCarried().m_41619_() && hoveredSlot != null && hoveredSlot.m_6657_())
            g.m_280557_(f_96547_, Component.m_237113_(hoveredSlot.m_7993_().toString()), mouseX, mouseY);
    }

    /** isHovering: a box relative to the image, 1 px wider each side */
    protected boolean m_6774_(int x, int y, int w, int h, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_, my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + w + 1 && my >= y - 1 && my < y + h + 1;
    }

    private Slot findSlot(double mx, double my) {
        for (Slot s : f_97732_.f_38839_) if (m_6774_(s.f_40220_, s.f_40221_, 16, 16, mx, my)) return s;
        return null;
    }

    /** A click on a slot (Shift: quick move), or outside the image: the carried stack drops. */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (super.m_6375_(mx, my, button)) return true;
        Slot slot = findSlot(mx, my);
        boolean outside = mx < f_97735_ || my < f_97736_ || mx >= f_97735_ + f_97726_ || my >= f_97736_ + f_97727_;
        if (slot != null) Game.client().slotClicked(slot.index, button, m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        else if (outside) Game.client().slotClicked(-999, button, ClickType.PICKUP);
        return true;
    }

    /** Escape or the inventory key closes; the drop key (Q) over a slot throws one (Ctrl: the stack). */
    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (super.m_7933_(key, scan, modifiers)) return true;
        if (f_96541_.f_91066_.f_92092_.m_90832_(key, scan)) {
            m_7379_();
            return true;
        }
        if (f_96541_.f_91066_.keyDrop.m_90832_(key, scan) && hoveredSlot != null && hoveredSlot.m_6657_()) {
            Game.client().slotClicked(hoveredSlot.index, m_96637_() ? 1 : 0, ClickType.THROW);
            return true;
        }
        return false;
    }

    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_);
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override public boolean m_7043_() { return false; }
}
