// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field; the cursor stays at the end. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int w, int h, Component message) { super(x, y, w, h, message); }

    /** getValue */
    public String m_94155_() { return value; }

    /** setValue: taken only when the filter accepts it, cut to the max length. */
    public void m_94144_(String v) {
        if (!filter.test(v)) return;
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        if (responder != null) responder.accept(value);
    }

    /** setResponder, setFilter, setMaxLength, setHint */
    public void m_94151_(Consumer<String> r) { responder = r; }
    public void m_94153_(Predicate<String> f) { filter = f; }
    public void m_94199_(int max) {
        maxLength = max;
        if (value.length() > max) m_94144_(value.substring(0, max));
    }
    public void m_257771_(Component hint) { this.hint = hint; }

    private void edit(String next) {
        if (next.length() > maxLength || !filter.test(next)) return;
        value = next;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // A section sign is accepted here, unlike the game, which refuses it as a chat character.
        if (!f_93624_ || !focused || c < ' ' || c == 127) return false;
        edit(value + c);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (!f_93624_ || !focused) return false;
        // Only backspace is handled; the game's box also takes delete, arrows, home and end, and
        // clipboard shortcuts.
        if (key == 259) {
            if (!value.isEmpty()) edit(value.substring(0, value.length() - 1));
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280509_(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        String shown = value.isEmpty() && hint != null && !focused ? hint.getString() : value + (focused ? "_" : "");
        g.m_280056_(Minecraft.m_91087_().f_91062_, shown, x + 4, y + (height - 8) / 2, value.isEmpty() ? 0x707070 : 0xE0E0E0, true);
    }
}
