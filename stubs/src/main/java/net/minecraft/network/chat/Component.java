// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    MutableComponent m_6881_();

    /** Text colour as 0xRRGGBB, or -1 when the style sets none. */
    int color();

    default FormattedCharSequence m_7532_() { return new FormattedCharSequence(getString(), color()); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237119_() { return m_237113_(""); }
}
