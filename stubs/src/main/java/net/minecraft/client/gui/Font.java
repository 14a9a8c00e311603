// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** 6 px a character, 9 px a line; section-sign format codes take no room. */
public class Font {
    public static final int LINE_HEIGHT = 9;

    public static String plain(String s) { return s.replaceAll("\u00a7.", ""); }

    public int width(String s) { return plain(s).length() * 6; }

    /** width */
    public int m_92724_(FormattedCharSequence s) { return width(s.text()); }

    /** split: word-wrapped lines no wider than maxWidth, unless a single word is. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        int color = text instanceof Component c ? c.color() : -1;
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && width(next) > maxWidth) {
                lines.add(new FormattedCharSequence(line.toString(), color));
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(next);
            }
        }
        lines.add(new FormattedCharSequence(line.toString(), color));
        return lines;
    }
}
