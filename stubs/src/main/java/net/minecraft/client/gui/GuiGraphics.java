// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.stream.Collectors;

import host.FrameLog;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Nothing is drawn: each call writes a line to the frame log, with its box after the pose, and
 * a draw that lies wholly off the screen or outside the scissor writes none.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;
    private int[] scissor;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    private static String n(float v) { return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v); }

    private String box(float x1, float y1, float x2, float y2) {
        float ax = pose.x(x1), ay = pose.y(y1), bx = pose.x(x2), by = pose.y(y2);
        int[] clip = scissor != null ? scissor : new int[] {0, 0, width, height};
        if (bx <= clip[0] || by <= clip[1] || ax >= clip[2] || ay >= clip[3] || bx <= ax || by <= ay) return null;
        return n(ax) + "," + n(ay) + " " + n(bx - ax) + "x" + n(by - ay);
    }

    private void log(String what, float x1, float y1, float x2, float y2, String rest) {
        String b = box(x1, y1, x2, y2);
        if (b != null) FrameLog.add(what + " " + b + rest);
    }

    private static String tint() {
        float[] c = RenderSystem.getShaderColor();
        if (c[0] == 1 && c[1] == 1 && c[2] == 1 && c[3] == 1) return "";
        return " tint " + n(c[0]) + "," + n(c[1]) + "," + n(c[2]) + "," + n(c[3]);
    }

    private static String texture(ResourceLocation tex) {
        boolean missing = !tex.getNamespace().equals("minecraft") && !ResourceManager.exists(tex);
        return tex + (missing ? " (missing)" : "");
    }

    private int text(Font font, String s, int x, int y, int color) {
        String plain = Font.plain(s);
        log("text \"" + plain + "\"", x, y, x + Math.max(1, font.width(plain)), y + Font.LINE_HEIGHT,
                String.format(" #%06X", color & 0xFFFFFF));
        return x + font.width(plain);
    }

    /** drawString */
    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) { return text(font, s, x, y, color); }
    /**
     * The shadow flag is ignored and leaves no mark in the log, whereas the game draws a darker
     * copy of the text one pixel down and right when it is true.
     */
    public int m_280614_(Font font, Component c, int x, int y, int color, boolean shadow) {
        return text(font, c.getString(), x, y, c.color() != -1 ? c.color() : color);
    }
    public int m_280649_(Font font, FormattedCharSequence s, int x, int y, int color, boolean shadow) {
        return text(font, s.text(), x, y, s.color() != -1 ? s.color() : color);
    }

    /** drawCenteredString */
    public void m_280137_(Font font, String s, int x, int y, int color) { text(font, s, x - font.width(s) / 2, y, color); }
    public void m_280653_(Font font, Component c, int x, int y, int color) {
        m_280614_(font, c, x - font.width(c.getString()) / 2, y, color, true);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        log("fill", Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), String.format(" #%08X", argb));
    }

    /** blit(texture, x, y, u, v, w, h, texW, texH) */
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        log("blit " + texture(tex), x, y, x + w, y + h, (u != 0 || v != 0 ? " from " + n(u) + "," + n(v) : "") + tint());
    }

    /** blit stretched: (texture, x, y, w, h, u, v, regionW, regionH, texW, texH) */
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int rw, int rh, int texW, int texH) {
        log("blit " + texture(tex), x, y, x + w, y + h, (u != 0 || v != 0 ? " from " + n(u) + "," + n(v) : "") + tint());
    }

    /** blit a sprite */
    public void m_280159_(int x, int y, int z, int w, int h, TextureAtlasSprite sprite) {
        log("sprite " + sprite.m_245424_().m_246162_(), x, y, x + w, y + h, tint());
    }

    /** setColor */
    public void m_280246_(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) log("item " + stack.getItemId(), x, y, x + 16, y + 16, tint());
    }

    /** renderItemDecorations: the count, when more than one */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the stack count is written; the game's version also draws the durability bar and
        // the cooldown shade over the item.
        if (stack.m_41613_() > 1) text(font, String.valueOf(stack.m_41613_()), x + 17 - font.width(String.valueOf(stack.m_41613_())), y + 9, 0xFFFFFF);
    }

    /** renderTooltip */
    public void m_280557_(Font font, Component c, int x, int y) { tooltip(List.of(c.getString()), x, y); }
    public void m_280245_(Font font, List<FormattedCharSequence> lines, int x, int y) {
        tooltip(lines.stream().map(FormattedCharSequence::text).collect(Collectors.toList()), x, y);
    }

    private void tooltip(List<String> lines, int x, int y) {
        FrameLog.add("tooltip \"" + String.join(" | ", lines) + "\" at " + n(pose.x(x)) + "," + n(pose.y(y)));
    }

    /** enableScissor, disableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        // One scissor is held, not a stack: a second enable replaces the first and disable removes
        // all clipping, whereas the game pushes each rectangle and disable pops back to the outer
        // one.
        scissor = new int[] {x1, y1, x2, y2};
        FrameLog.add("scissor " + x1 + "," + y1 + " " + (x2 - x1) + "x" + (y2 - y1));
    }

    public void m_280618_() {
        scissor = null;
        FrameLog.add("scissor off");
    }

    public boolean poseIsClear() { return pose.clear(); }
}
