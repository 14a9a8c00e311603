// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    /** value, 0..1 */
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        f_93577_ = value;
    }

    /** updateMessage, applyValue */
    protected abstract void m_5695_();
    protected abstract void m_5697_();

    private void setValueFromMouse(double mx) {
        double old = f_93577_;
        f_93577_ = Math.min(1, Math.max(0, (mx - (x + 4)) / (width - 8)));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override public void onClick(double mx, double my) { setValueFromMouse(mx); }
    @Override protected void onDrag(double mx, double my, double dx, double dy) { setValueFromMouse(mx); }
}
