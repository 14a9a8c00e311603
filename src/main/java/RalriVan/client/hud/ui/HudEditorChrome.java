package RalriVan.client.hud.ui;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.client.hud.debug.DynamicHud;
import RalriVan.client.ui.ScrollBarTexture;
import RalriVan.config.RCConfig;
import RalriVan.util.RL;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

/**
 * The editing chrome drawn in the HUD editor: a frame and close button on
 * every managed HUD, and the slide-out panel that lists what has been
 * removed.
 *
 * <p>The close button shrinks the HUD away; when the animation ends a dynamic
 * HUD is unregistered and any other HUD is hidden. Dragging a hidden HUD back
 * out of the panel shows it again with a grow animation.
 */
public class HudEditorChrome {

    private static final String DIR = "textures/gui/hud/";
    /**
     * Every chrome texture lives in the "rc" namespace under DIR.
     */
    private static ResourceLocation tex(String file) { return RL.of("rc", DIR + file); }

    private static final ResourceLocation UL = tex("upper_left_window_edge.png");
    private static final ResourceLocation UR = tex("upper_right_window_edge.png");
    private static final ResourceLocation BL = tex("bottom_left_window_edge.png");
    private static final ResourceLocation BR = tex("bottom_right_window_edge.png");
    /**
     * Exactly three variants are expected, because variantOf returns 0..2 and indexes both arrays.
     */
    private static final ResourceLocation[] HORIZONTAL = {
            tex("window_horizontal_1.png"), tex("window_horizontal_2.png"), tex("window_horizontal_3.png")};
    private static final ResourceLocation[] VERTICAL = {
            tex("window_vertical_1.png"), tex("window_vertical_2.png"), tex("window_vertical_3.png")};
    private static final ResourceLocation CLOSE_X = tex("x.png");
    private static final ResourceLocation PANEL = tex("choose_removed_huds.png");

    /**
     * Decides which HUDs get a frame and close button and can appear in the removed panel.
     */
    private final Predicate<HudElement> managed;
    /**
     * Runs when a close or restore starts and after each animation finishes.
     */
    private final Runnable onLayoutChanged;

    public HudEditorChrome(Predicate<HudElement> managed, Runnable onLayoutChanged) {
        this.managed = managed;
        this.onLayoutChanged = onLayoutChanged;
    }

    public boolean isManaged(HudElement element) {
        return managed.test(element);
    }

    // ----- Closing / restoring with animation -----

    /** A running close or restore animation and when it started. */
    private static final class Anim {
        final boolean closing;
        final long start;

        Anim(boolean closing, long start) {
            this.closing = closing;
            this.start = start;
        }
    }

    /**
     * An entry exists only while a HUD is animating. update and dispose remove it.
     */
    private final Map<HudElement, Anim> anims = new HashMap<>();

    /** Whether a HUD is mid-animation, either way. */
    public boolean isAnimating(HudElement element) {
        return anims.containsKey(element);
    }

    // ----- Right side panel of removed HUDs -----

    private static final int PANEL_W = 40;
    /**
     * The inner box plus its 5 px borders give the panel size: 5+30+5 = 40 wide and 5+104+5 = 114
     * tall. Five 20 px cells take 100 of the 104 px.
     */
    private static final int PANEL_H = 114;
    private static final int PANEL_MARGIN = 3;

    // Height of one cell in the removed-HUD list.
    private static final int CELL_H = 20;

    // The inner box of the panel frame, in panel-local pixels. The cell list
    // is clipped to this box.
    private static final int PANEL_INNER_X = 5;
    private static final int PANEL_INNER_Y = 5;
    private static final int PANEL_INNER_W = 30;
    private static final int PANEL_INNER_H = 104;

    // Scrollbar width, thumb height and the gap between bar and cells.
    private static final int BAR_W = 4;
    private static final int BAR_H = 16;
    private static final int BAR_GAP = 2;
    private static final int CLOSE_W = 9;
    private static final int CLOSE_H = 8;
    private static final int CLOSE_OFFSET_X = 7;
    // Thickness of the window frame edges and corners.
    public static final int EDGE = 5;

    /**
     * The panel state is static, so it is shared by every chrome instance and outlives any one of
     * them.
     */
    private static boolean panelOpen = false;
    // Slide progress, 0 = closed, 1 = fully open.
    private static float panelProgress = 0.0f;
    /**
     * lastNanos starts at class load. The first update may see a large gap, which the 100 ms cap
     * absorbs.
     */
    private static long lastNanos = Util.m_137569_();
    private static int panelScroll = 0;

    private HudElement draggedFromPanel = null;
    private double dragX, dragY;

    public boolean isPanelOpen() {
        return panelOpen;
    }

    /** Whether the mouse is currently carrying a HUD from the panel. */
    public boolean isDraggingFromPanel() {
        return draggedFromPanel != null;
    }

    public void togglePanel() {
        panelOpen = !panelOpen;
        // Closing the panel drops any drag so nothing stays carried from a panel that is sliding
        // away.
        if (!panelOpen) cancelPanelDrag();
    }

    /** Advances the slide and any in-flight close/restore animation. */
    public void update() {
        long now = Util.m_137569_();
        // Nanoseconds are converted to milliseconds.
        float dtMs = (now - lastNanos) / 1_000_000.0f;
        lastNanos = now;
        if (dtMs > 100) dtMs = 100; // a long hitch should not teleport the panel

        // The step is the fraction of the slide covered this frame. A 16 ms frame with a 200 ms
        // setting gives 0.08. The floor of 20 keeps a zero or tiny setting from dividing by zero.
        float step = dtMs / Math.max(20, RCConfig.PANEL_ANIMATION_MS.get());
        panelProgress = Mth.m_14036_(panelProgress + (panelOpen ? step : -step), 0.0f, 1.0f);

        // Finish animations that reached their end. The animation runs for
        // CLOSE_ANIMATION_MS in either direction.
        if (!anims.isEmpty()) {
            // This uses the same millisecond clock that Anim.start is recorded with.
            long ms = Util.m_137550_();
            // Unlike scaleOf, this duration is not floored. A value of zero or below finishes the
            // animation on the next update.
            long dur = RCConfig.CLOSE_ANIMATION_MS.get();
            // Finished entries are collected first and removed afterwards, so the map is not
            // changed while iterating over it.
            List<HudElement> done = new ArrayList<>();
            for (Map.Entry<HudElement, Anim> e : anims.entrySet())
                if (ms - e.getValue().start >= dur) done.add(e.getKey());
            for (HudElement el : done) {
                Anim a = anims.remove(el);
                if (a.closing) finishClose(el);
                // A finished restore is saved too, which persists the now-visible state.
                HudPositionStorage.save();
                onLayoutChanged.run();
            }
        }
    }

    /** Unregisters a dynamic HUD, or hides any other one. */
    private static void finishClose(HudElement element) {
        // A dynamic HUD is also forgotten in storage, so its saved position does not outlive it.
        if (element instanceof DynamicHud) {
            HudElementRegistry.unregister(element.getId());
            HudPositionStorage.forget(element.getId());
        } else {
            element.setVisible(false);
        }
    }

    /**
     * How large a HUD should be drawn this frame, 0..1. Eases with the same
     * curve as the panel.
     */
    public float scaleOf(HudElement element) {
        Anim a = anims.get(element);
        if (a == null) return 1.0f;
        float t = Mth.m_14036_((float) (Util.m_137550_() - a.start)
                / Math.max(20, RCConfig.CLOSE_ANIMATION_MS.get()), 0.0f, 1.0f);
        // This is smoothstep: t = 0.25 gives 0.156 and t = 0.5 gives 0.5.
        float e = t * t * (3 - 2 * t);
        return a.closing ? 1.0f - e : e;
    }

    /** Shrinks a HUD away; it is hidden when the animation ends. */
    public void close(HudElement element) {
        // Ignored for hidden HUDs and during any animation, so a close cannot restart or cut off a
        // restore.
        if (!element.isVisible() || anims.containsKey(element)) return;
        anims.put(element, new Anim(true, Util.m_137550_()));
        onLayoutChanged.run();
    }

    /**
     * Shows a HUD again, centered on the given point, and animates it in.
     * Its size is left unchanged.
     */
    public void restore(HudElement element, int anchorMouseX, int anchorMouseY) {
        // Integer halves are used, so a width of 75 puts the left edge 37 px left of the anchor.
        element.setAbsolutePosition(anchorMouseX - element.getWidth() / 2, anchorMouseY - element.getHeight() / 2);
        // The HUD becomes visible now so it is drawn while it grows.
        element.setVisible(true);
        // Replaces any animation already running for this HUD.
        anims.put(element, new Anim(false, Util.m_137550_()));
        onLayoutChanged.run();
    }

    // ----- Per-HUD frame + close button -----

    /** Draws a HUD's frame and its close button. */
    public void renderFrame(GuiGraphics guiGraphics, HudElement element, boolean selected,
            double mouseX, double mouseY) {
        if (!RCConfig.SHOW_WINDOW_FRAMES.get()) return;
        int x = element.getAbsoluteX();
        int y = element.getAbsoluteY();
        int w = element.getWidth();
        int h = element.getHeight();

        drawFrame(guiGraphics, x, y, w, h,
                selected ? RCConfig.selectedBorderColor() : RCConfig.borderColor(), variantOf(element.getId()));

        // Close button on the top-right corner of the frame.
        boolean hover = overClose(element, mouseX, mouseY);
        // The button is 9x8, with its left edge 7 px inside the HUD's right edge and its top 6 px
        // above the HUD. overClose tests the same box.
        drawTinted(guiGraphics, CLOSE_X, x + w - CLOSE_OFFSET_X, y - EDGE - 1, CLOSE_W, CLOSE_H,
                hover ? RCConfig.closeButtonHoverColor() : RCConfig.closeButtonColor());
    }

    /**
     * Draws a closing/opening HUD scaled to {@link #scaleOf} about its own
     * center. The HUD's own position is left untouched; only this frame's
     * matrix is scaled.
     */
    public void renderAnimating(GuiGraphics guiGraphics, HudElement element, float partialTick) {
        float s = scaleOf(element);
        // At near-zero scale nothing would show, so the draw is skipped.
        if (s <= 0.001f) return; // fully closed
        boolean frames = RCConfig.SHOW_WINDOW_FRAMES.get();
        int cx = element.getAbsoluteX() + element.getWidth() / 2;
        int cy = element.getAbsoluteY() + element.getHeight() / 2;

        guiGraphics.m_280168_().m_85836_();
        // Translating to the centre, scaling, then translating back scales the HUD about its own
        // centre.
        guiGraphics.m_280168_().m_252880_(cx, cy, 0);
        guiGraphics.m_280168_().m_85841_(s, s, 1);
        guiGraphics.m_280168_().m_252880_(-cx, -cy, 0);

        element.renderHud(guiGraphics, partialTick);
        if (frames) {
            drawFrame(guiGraphics, element.getAbsoluteX(), element.getAbsoluteY(),
                    element.getWidth(), element.getHeight(), RCConfig.borderColor(), variantOf(element.getId()));
        }
        // Every push here must be matched, or later draws inherit the scale.
        guiGraphics.m_280168_().m_85849_();
    }

    /**
     * A stable per-HUD pick among the three frame variants, from the element's
     * id. The string hash is mixed so the low bits actually vary.
     */
    public static int variantOf(ResourceLocation id) {
        // String.hashCode is defined by the string's content, so the variant is the same on every
        // run.
        int h = id.toString().hashCode();
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        // floorMod keeps the result in 0..2 even when h is negative.
        return Math.floorMod(h, 3);
    }

    /**
     * Draws a frame of {@link #EDGE}-thick edges and corners just outside a
     * (x, y, w, h) bounding box.
     */
    public static void drawFrame(GuiGraphics guiGraphics, int x, int y, int w, int h, int color, int variant) {
        // The frame lies outside the box. With x = 10 and w = 50, the frame runs from 5 with an
        // outer width of 60, and the right corners sit at 60.
        int ox = x - EDGE;
        int oy = y - EDGE;
        int ow = w + EDGE * 2;
        int oh = h + EDGE * 2;
        ResourceLocation hor = HORIZONTAL[variant];
        ResourceLocation ver = VERTICAL[variant];

        // Edges between the corners.
        drawTintedRegion(guiGraphics, hor, ox + EDGE, oy, w, EDGE, 1, EDGE, color);           // top
        drawTintedRegion(guiGraphics, hor, ox + EDGE, oy + oh - EDGE, w, EDGE, 1, EDGE, color); // bottom
        drawTintedRegion(guiGraphics, ver, ox, oy + EDGE, EDGE, h, EDGE, 1, color);           // left
        drawTintedRegion(guiGraphics, ver, ox + ow - EDGE, oy + EDGE, EDGE, h, EDGE, 1, color); // right

        // Corners last, on top.
        drawTinted(guiGraphics, UL, ox, oy, EDGE, EDGE, color);
        drawTinted(guiGraphics, UR, ox + ow - EDGE, oy, EDGE, EDGE, color);
        drawTinted(guiGraphics, BL, ox, oy + oh - EDGE, EDGE, EDGE, color);
        drawTinted(guiGraphics, BR, ox + ow - EDGE, oy + oh - EDGE, EDGE, EDGE, color);
    }

    /** Blits a white texture tinted to {@code rgb}, full-size. */
    private static void drawTinted(GuiGraphics guiGraphics, ResourceLocation tex, int x, int y,
                                   int w, int h, int rgb) {
        drawTintedRegion(guiGraphics, tex, x, y, w, h, w, h, rgb);
    }

    /** Blits a {@code texW} x {@code texH} white texture stretched to {@code w} x {@code h}, tinted to {@code rgb}. */
    private static void drawTintedRegion(GuiGraphics guiGraphics, ResourceLocation tex, int x, int y,
                                         int w, int h, int texW, int texH, int rgb) {
        // Only the RGB bytes are used, and the alpha is always 1. For 0xFF8000 the tint is (1,
        // 0.502, 0).
        guiGraphics.m_280246_(((rgb >> 16) & 0xFF) / 255.0f, ((rgb >> 8) & 0xFF) / 255.0f,
                (rgb & 0xFF) / 255.0f, 1.0f);
        RenderSystem.enableBlend();
        guiGraphics.m_280411_(tex, x, y, w, h, 0, 0, texW, texH, texW, texH);
        RenderSystem.disableBlend();
        // The tint is reset so the next draw is not coloured.
        guiGraphics.m_280246_(1, 1, 1, 1);
    }

    public boolean overClose(HudElement element, double mouseX, double mouseY) {
        // Gives no hit whenever the button is not usable, so clicks during an animation cannot
        // close the HUD again.
        if (!RCConfig.SHOW_WINDOW_FRAMES.get() || !managed.test(element) || !element.isVisible()
                || isAnimating(element)) return false;
        int bx = element.getAbsoluteX() + element.getWidth() - CLOSE_OFFSET_X;
        int by = element.getAbsoluteY() - EDGE - 1;
        return mouseX >= bx && mouseX < bx + CLOSE_W && mouseY >= by && mouseY < by + CLOSE_H;
    }

    // ----- The panel itself -----

    /** Managed HUDs that are hidden and not animating, in registry order. */
    private List<HudElement> removed() {
        // The list is rebuilt on each call. Its order sets cell indices, so rendering, clicks and
        // scrolling must see the same list.
        List<HudElement> list = new ArrayList<>();
        for (HudElement el : HudElementRegistry.getAll()) {
            // Dynamic HUDs are unregistered when closed, so they are never listed.
            if (managed.test(el) && !(el instanceof DynamicHud) && !el.isVisible() && !isAnimating(el)) list.add(el);
        }
        return list;
    }

    private int panelX(int screenW) {
        // Eased slide between fully open and fully off the right edge.
        float e = panelProgress * panelProgress * (3 - 2 * panelProgress);
        // On a 320 px screen, open is 277 and closed is 332, fully off-screen. Halfway through the
        // slide (e = 0.5) the panel sits at 305.
        int open = screenW - PANEL_W - PANEL_MARGIN;
        int closed = screenW + EDGE * 2 + 2;
        return Math.round(closed + (open - closed) * e);
    }

    private int panelY(int screenH) {
        // The panel is centred vertically: a 240 px screen puts it at 63.
        return (screenH - PANEL_H) / 2;
    }

    /** Fixed number of cell slots; beyond this the list scrolls instead of growing. */
    private static int visibleCells() {
        return 5;
    }

    /** A scrollbar appears only once the list stops fitting the slot budget. */
    private static boolean scrollable(int count) {
        return count > visibleCells();
    }

    private static int maxScroll(int count) {
        // With 7 removed HUDs this is 2, so the first shown index ranges over 0..2.
        return Math.max(0, count - visibleCells());
    }

    /** Cell width adapts: the bar steals its strip only while it is needed. */
    private static int cellW(int count) {
        // With the bar, cells are 30 - 2 - 4 = 24 px wide.
        return scrollable(count) ? PANEL_INNER_W - BAR_GAP - BAR_W : PANEL_INNER_W;
    }

    public boolean isOverPanel(double mouseX, double mouseY, int screenW, int screenH) {
        // A fully closed panel takes no input. While sliding, it is hit-tested where it currently
        // is.
        if (panelProgress <= 0.0f) return false;
        int px = panelX(screenW), py = panelY(screenH);
        return mouseX >= px && mouseX < px + PANEL_W && mouseY >= py && mouseY < py + PANEL_H;
    }

    private int barX(int screenW) {
        return panelX(screenW) + PANEL_INNER_X + PANEL_INNER_W - BAR_W;
    }

    private int barTop(int screenH) {
        return panelY(screenH) + PANEL_INNER_Y;
    }

    private int thumbY(int screenH, int count) {
        int max = maxScroll(count);
        // Inside the inner box, not the frame, so the thumb never draws over
        // the panel's border.
        int travel = PANEL_INNER_H - BAR_H;
        // Travel is 88 px. A scroll of 1 out of a maximum of 2 puts the thumb 44 px below the top.
        return barTop(screenH) + (max == 0 ? 0 : Math.round(travel * ((float) panelScroll / max)));
    }

    private boolean overBar(double mouseX, double mouseY, int screenW, int screenH, int count) {
        if (!scrollable(count) || panelProgress <= 0.0f) return false;
        int bx = barX(screenW);
        // The bar's hit area is 1 px wider on each side than the groove.
        return mouseX >= bx - 1 && mouseX < bx + BAR_W + 1
                && mouseY >= barTop(screenH) && mouseY < barTop(screenH) + PANEL_INNER_H;
    }

    private void scrollToMouse(double mouseY, int screenH, int count) {
        int max = maxScroll(count);
        int travel = PANEL_INNER_H - BAR_H;
        // Subtracting barGrab keeps the point under the cursor fixed. An offset of 30 gives a
        // fraction of 0.34, which rounds to scroll 1 of 2.
        double frac = Mth.m_14008_((mouseY - barGrab - barTop(screenH)) / travel, 0.0, 1.0);
        panelScroll = (int) Math.round(frac * max);
    }

    public void renderPanel(GuiGraphics guiGraphics, double mouseX, double mouseY, float partialTick,
                            int screenW, int screenH) {
        if (panelProgress > 0.0f) {
            Font font = Minecraft.m_91087_().f_91062_;
            int px = panelX(screenW), py = panelY(screenH);

            // Even margin inside the frame on all four sides.
            int bg = (RCConfig.PANEL_BACKGROUND_ALPHA.get() << 24) | RCConfig.panelBackgroundColor();
            guiGraphics.m_280509_(px + PANEL_MARGIN, py + PANEL_MARGIN,
                    px + PANEL_W - PANEL_MARGIN, py + PANEL_H - PANEL_MARGIN, bg);

            // Frame art over the fill.
            drawTintedRegion(guiGraphics, PANEL, px, py, PANEL_W, PANEL_H, PANEL_W, PANEL_H,
                    RCConfig.panelColor());

            // Title above the panel, at half size.
            List<FormattedCharSequence> title = font.m_92923_(Component.m_237115_("rc.hud.removed_panel"), 78);
            guiGraphics.m_280168_().m_85836_();
            // Each line takes 5 screen px at half size, so the last line ends 2 px above the
            // panel.
            guiGraphics.m_280168_().m_252880_(px + PANEL_W / 2.0f, py - 2 - title.size() * 5.0f, 0);
            guiGraphics.m_280168_().m_85841_(0.5f, 0.5f, 1);
            for (int i = 0; i < title.size(); i++) {
                FormattedCharSequence line = title.get(i);
                guiGraphics.m_280649_(font, line, -font.m_92724_(line) / 2, i * 10, 0xFFFFFF, true);
            }
            guiGraphics.m_280168_().m_85849_();

            List<HudElement> list = removed();
            int count = list.size();
            // The value is clamped every frame because the list can shrink between frames.
            panelScroll = Mth.m_14045_(panelScroll, 0, maxScroll(count));

            int cw = cellW(count);
            if (list.isEmpty()) {
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(px + PANEL_W / 2.0f, py + PANEL_H / 2.0f - 4, 0);
                guiGraphics.m_280168_().m_85841_(0.5f, 0.5f, 1);
                // A wrap width of 56 at half size is 28 px, which fits the 30 px inner box.
                List<FormattedCharSequence> lines = font.m_92923_(
                        Component.m_237115_("rc.hud.removed_panel.empty"), 56);
                for (int i = 0; i < lines.size(); i++) {
                    guiGraphics.m_280649_(font, lines.get(i),
                            -font.m_92724_(lines.get(i)) / 2, i * 10, 0xAAAAAA, false);
                }
                guiGraphics.m_280168_().m_85849_();
            }

            HudElement hovered = null;
            // Clip previews to the inner box so cells scroll cleanly.
            guiGraphics.m_280588_(px + PANEL_INNER_X, py + PANEL_INNER_Y,
                    px + PANEL_INNER_X + PANEL_INNER_W, py + PANEL_INNER_Y + PANEL_INNER_H);
            // The loop stops at the slot budget or at the end of the list.
            for (int i = 0; i < visibleCells() && i + panelScroll < count; i++) {
                HudElement el = list.get(i + panelScroll);
                int cx = px + PANEL_INNER_X;
                int cy = py + PANEL_INNER_Y + i * CELL_H;
                boolean over = mouseX >= cx && mouseX < cx + cw && mouseY >= cy && mouseY < cy + CELL_H;
                if (over) {
                    hovered = el;
                    guiGraphics.m_280509_(cx, cy, cx + cw, cy + CELL_H, 0x33FFFFFF);
                }
                // The HUD being carried is left out of its cell, since it follows the cursor
                // instead.
                if (el != draggedFromPanel) renderMiniature(guiGraphics, el, cx, cy, cw, CELL_H, partialTick);
            }
            // Clipping ends before the scrollbar and tooltip are drawn.
            guiGraphics.m_280618_();

            // Scrollbar: a dark groove inside the panel plus the thumb.
            if (scrollable(count)) {
                int bx = barX(screenW), top = barTop(screenH);
                guiGraphics.m_280509_(bx, top, bx + BAR_W, top + PANEL_INNER_H, 0x55000000);
                boolean hot = draggingBar || overBar(mouseX, mouseY, screenW, screenH, count);
                int ty = thumbY(screenH, count);
                ScrollBarTexture.draw(guiGraphics, bx, ty, BAR_H,
                        hot ? 0xFFFFFF : RCConfig.scrollbarColor());
            }

            // Name tooltip for the panel cell under the cursor.
            if (hovered != null && draggedFromPanel == null) {
                guiGraphics.m_280557_(font, Component.m_237113_(hovered.getDisplayName()), (int) mouseX, (int) mouseY);
            }
        }

        // The HUD being dragged out of the panel follows the cursor.
        if (draggedFromPanel != null) {
            HudElement el = draggedFromPanel;
            int ox = (int) dragX - el.getWidth() / 2;
            int oy = (int) dragY - el.getHeight() / 2;
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(0, 0, 400);
            // The HUD is drawn at (ox, oy) while its stored position stays unchanged during the
            // drag.
            guiGraphics.m_280168_().m_252880_(ox - el.getAbsoluteX(), oy - el.getAbsoluteY(), 0);
            el.renderHud(guiGraphics, partialTick);
            guiGraphics.m_280168_().m_85849_();
            if (RCConfig.SHOW_WINDOW_FRAMES.get()) {
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(0, 0, 400);
                drawFrame(guiGraphics, ox, oy, el.getWidth(), el.getHeight(),
                        RCConfig.selectedBorderColor(), variantOf(el.getId()));
                guiGraphics.m_280168_().m_85849_();
            }
        }
    }

    /** Draws a HUD scaled down to fit its panel cell. */
    private void renderMiniature(GuiGraphics guiGraphics, HudElement el, int cx, int cy, int cw, int ch, float partialTick) {
        // The scale never exceeds 1 and leaves a 1 px margin. A 176x166 HUD in a 24x20 cell gets
        // min(0.125, 0.108) = 0.108.
        float s = Math.min(1.0f, Math.min((cw - 2f) / el.getWidth(), (ch - 2f) / el.getHeight()));
        float ox = cx + (cw - el.getWidth() * s) / 2f;
        float oy = cy + (ch - el.getHeight() * s) / 2f;
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(ox, oy, 0);
        guiGraphics.m_280168_().m_85841_(s, s, 1);
        guiGraphics.m_280168_().m_252880_(-el.getAbsoluteX(), -el.getAbsoluteY(), 0);
        el.renderHud(guiGraphics, partialTick);
        guiGraphics.m_280168_().m_85849_();
    }

    // ----- Input. Returns true when the editor consumed the event. -----

    public boolean mouseClicked(double mouseX, double mouseY, int button, int screenW, int screenH) {
        if (button == 0) {
            // Close buttons are tested before the panel. The first hit in registry order wins.
            for (HudElement el : HudElementRegistry.getAll()) {
                if (overClose(el, mouseX, mouseY)) {
                    close(el);
                    return true;
                }
            }
            if (isOverPanel(mouseX, mouseY, screenW, screenH)) {
                int count = removed().size();
                if (overBar(mouseX, mouseY, screenW, screenH, count)) {
                    int ty = thumbY(screenH, count);
                    // Grabbing the thumb keeps the grab offset; grabbing the
                    // groove centers the thumb under the cursor.
                    barGrab = (mouseY >= ty && mouseY < ty + BAR_H) ? (int) (mouseY - ty) : BAR_H / 2;
                    draggingBar = true;
                    scrollToMouse(mouseY, screenH, count);
                }
                // Left clicks anywhere over the panel are consumed, so they never reach HUDs
                // underneath.
                return true; // eat clicks over the panel
            }
            return false;
        }
        // The right button carries a HUD out of the panel, and the left button drives the
        // scrollbar.
        if (button == 1 && isOverPanel(mouseX, mouseY, screenW, screenH)) {
            List<HudElement> list = removed();
            int py = panelY(screenH), px = panelX(screenW);
            // floor makes rows above the cells negative, and row >= 0 then rejects them; the 4 px
            // below the fifth cell give row 5, which row < visibleCells() rejects.
            int row = (int) Math.floor((mouseY - py - PANEL_INNER_Y) / (double) CELL_H);
            int idx = row + panelScroll;
            boolean inCells = mouseY >= py + PANEL_INNER_Y && mouseY < py + PANEL_INNER_Y + PANEL_INNER_H
                    && mouseX >= px + PANEL_INNER_X && mouseX < px + PANEL_INNER_X + cellW(list.size());
            if (inCells && row >= 0 && row < visibleCells() && idx < list.size()) {
                draggedFromPanel = list.get(idx);
                dragX = mouseX;
                dragY = mouseY;
            }
            return true;
        }
        return false;
    }

    private boolean draggingBar = false;
    private int barGrab = BAR_H / 2;

    public boolean mouseDragged(double mouseX, double mouseY, int button, int screenH) {
        if (button == 0 && draggingBar) {
            scrollToMouse(mouseY, screenH, removed().size());
            return true;
        }
        if (button == 1 && draggedFromPanel != null) {
            dragX = mouseX;
            dragY = mouseY;
            return true;
        }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button, int screenW, int screenH) {
        if (button == 0 && draggingBar) {
            draggingBar = false;
            return true;
        }
        if (button == 1 && draggedFromPanel != null) {
            HudElement el = draggedFromPanel;
            draggedFromPanel = null;
            // Releasing over the panel drops the HUD back. Anywhere else it is restored, centred
            // on the cursor.
            if (!isOverPanel(mouseX, mouseY, screenW, screenH)) restore(el, (int) mouseX, (int) mouseY);
            return true;
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double delta, int screenW, int screenH) {
        if (!isOverPanel(mouseX, mouseY, screenW, screenH)) return false;
        // Each event moves one row whatever the delta's size. A positive delta scrolls toward the
        // start.
        panelScroll = Mth.m_14045_(panelScroll - (int) Math.signum(delta), 0, maxScroll(removed().size()));
        return true;
    }

    private void cancelPanelDrag() {
        draggedFromPanel = null;
        draggingBar = false;
    }

    /**
     * Tears the chrome down: every closing animation completes immediately,
     * drags are cancelled and positions are saved.
     */
    public void dispose() {
        // A restoring HUD is already visible, so dropping its entry leaves it shown at full size.
        for (Map.Entry<HudElement, Anim> e : new ArrayList<>(anims.entrySet())) {
            if (e.getValue().closing) finishClose(e.getKey());
        }
        anims.clear();
        draggedFromPanel = null;
        draggingBar = false;
        HudPositionStorage.save();
    }
}
