/*
 * Builds a scrollable editor over config values, where each row pairs a label with a control and a
 * reset button that write straight into the config value objects. The setup method fills the rows
 * list in display order and registers every row widget. On each draw, every row is moved to its
 * scrolled y position and its widgets are hidden when out of view. The shared capturing field
 * links the key handlers to one KeyRow at a time, and the reset-all button runs every row's reset
 * in turn.
 */
package RalriVan.client.gui;

import RalriVan.client.RCKeys;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.client.ui.ScrollBarTexture;
import RalriVan.config.RCConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;
import org.lwjgl.glfw.GLFW;

/**
 * The in-game editor window for the RalriVan config: a scrollable list of every
 * {@link RCConfig} value with values per row, a reset button per row and a global
 * reset button.
 *
 * <p>Controls: booleans toggle (green "ON" / red "OFF"), numbers edit via a
 * draggable slider showing the resulting int, hex colors edit via a live text field
 * with a color preview swatch (strict #RRGGBB), keybinds capture the next pressed
 * key (Escape cancels and returns to the screen). The file is not saved on every
 * change — {@link #m_7861_()} syncs the dynamic HUD positions into the config and
 * saves once.</p>
 */
public class RCConfigScreen extends Screen {

    /**
     * Every row, headers included, takes 24 px; widgets are 20 px tall and sit (24 - 20) / 2 = 2
     * px below the row top.
     */
    private static final int ROW_H = 24;
    private static final int CONTROL_W = 150;
    private static final int RESET_W = 20;
    private static final int WIDGET_H = 20;

    /**
     * Screen that m_7379_ switches back to.
     */
    private final Screen parent;
    private final List<Row> rows = new ArrayList<>();
    /**
     * Pixel offset of the list, kept within 0..maxScroll() by both the draw method and the wheel
     * handler.
     */
    private double scroll = 0;

    /** The row currently capturing a key, or null when no capture is in progress. */
    private KeyRow capturing = null;

    /**
     * Vertical bounds of the scrolling area, used for drawing, for row visibility and for routing
     * clicks.
     */
    private int listTop;
    private int listBottom;
    private int rowLeft;
    private int rowWidth;

    public RCConfigScreen(Screen parent) {
        super(Component.m_237115_("rc.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // The row list is rebuilt from scratch so that running setup again does not duplicate
        // rows, and scroll and any key capture start fresh.
        rows.clear();
        m_169413_();
        scroll = 0;
        capturing = null;

        listTop = 30;
        listBottom = f_96544_ - 34;
        // Rows are capped at 480 px and centred; with f_96543_ = 400, rowWidth = 360 and rowLeft =
        // 20, and with f_96543_ = 1000, rowWidth = 480 and rowLeft = 260.
        rowWidth = Math.min(f_96543_ - 40, 480);
        rowLeft = (f_96543_ - rowWidth) / 2;

        // The order of these calls is the on-screen order, and each header row also counts toward
        // contentHeight().
        header("rc.config.section.editor");
        rows.add(new BoolRow("collisionEnabled", RCConfig.COLLISION_ENABLED));
        rows.add(new BoolRow("gridSnapEnabled", RCConfig.GRID_SNAP_ENABLED));
        rows.add(new SliderRow("gridSize", RCConfig.GRID_SIZE, 2, 64, " px"));
        rows.add(new BoolRow("guideLinesEnabled", RCConfig.GUIDE_LINES_ENABLED));
        rows.add(new SliderRow("guideLineThreshold", RCConfig.GUIDE_LINE_THRESHOLD, 1, 20, " px"));

        header("rc.config.section.display");
        rows.add(new BoolRow("renderCosmeticArmor", RCConfig.RENDER_COSMETIC_ARMOR));
        rows.add(new BoolRow("showHudInGame", RCConfig.SHOW_HUD_IN_GAME));
        rows.add(new BoolRow("showHudInScreens", RCConfig.SHOW_HUD_IN_SCREENS));
        rows.add(new BoolRow("showWindowFrames", RCConfig.SHOW_WINDOW_FRAMES));
        rows.add(new BoolRow("autoOpenInventory", RCConfig.AUTO_OPEN_INVENTORY));
        rows.add(new BoolRow("closableInventoryPanel", RCConfig.CLOSABLE_INVENTORY_PANEL));

        header("rc.config.section.background");
        rows.add(new ColorRow("backgroundColor", RCConfig.BACKGROUND_COLOR));
        rows.add(new SliderRow("backgroundAlpha", RCConfig.BACKGROUND_ALPHA, 0, 255, ""));
        rows.add(new SliderRow("backgroundBlur", RCConfig.BACKGROUND_BLUR, 0, 20, ""));

        header("rc.config.section.colors");
        rows.add(new ColorRow("borderColor", RCConfig.BORDER_COLOR));
        rows.add(new ColorRow("selectedBorderColor", RCConfig.SELECTED_BORDER_COLOR));
        rows.add(new ColorRow("closeButtonColor", RCConfig.CLOSE_BUTTON_COLOR));
        rows.add(new ColorRow("closeButtonHoverColor", RCConfig.CLOSE_BUTTON_HOVER_COLOR));
        rows.add(new ColorRow("panelColor", RCConfig.PANEL_COLOR));
        rows.add(new ColorRow("panelBackgroundColor", RCConfig.PANEL_BACKGROUND_COLOR));
        rows.add(new ColorRow("scrollbarColor", RCConfig.SCROLLBAR_COLOR));
        rows.add(new SliderRow("panelBackgroundAlpha", RCConfig.PANEL_BACKGROUND_ALPHA, 0, 255, ""));

        header("rc.config.section.animations");
        rows.add(new SliderRow("panelAnimationMs", RCConfig.PANEL_ANIMATION_MS, 20, 1000, " ms"));
        rows.add(new SliderRow("closeAnimationMs", RCConfig.CLOSE_ANIMATION_MS, 20, 1000, " ms"));

        header("rc.config.section.keys");
        rows.add(new KeyRow("keyPanel", RCConfig.KEY_PANEL));
        rows.add(new KeyRow("keyClose", RCConfig.KEY_CLOSE));
        rows.add(new KeyRow("keyInventory", RCConfig.KEY_INVENTORY));
        rows.add(new KeyRow("keyToggleText", RCConfig.KEY_TOGGLE_TEXT));
        rows.add(new KeyRow("keyToggleLabels", RCConfig.KEY_TOGGLE_LABELS));
        rows.add(new KeyRow("keyOpenConfig", RCConfig.KEY_OPEN_CONFIG));
        rows.add(new KeyRow("keyDelete", RCConfig.KEY_DELETE));
        rows.add(new KeyRow("keyMoveLeft", RCConfig.KEY_MOVE_LEFT));
        rows.add(new KeyRow("keyMoveRight", RCConfig.KEY_MOVE_RIGHT));
        rows.add(new KeyRow("keyMoveUp", RCConfig.KEY_MOVE_UP));
        rows.add(new KeyRow("keyMoveDown", RCConfig.KEY_MOVE_DOWN));
        rows.add(new SliderRow("moveStep", RCConfig.MOVE_STEP, 1, 32, " px"));
        rows.add(new SliderRow("moveStepFast", RCConfig.MOVE_STEP_FAST, 1, 64, " px"));

        header("rc.config.section.debug");
        rows.add(new BoolRow("debugMode", RCConfig.DEBUG_MODE));
        rows.add(new KeyRow("keyAddTexture", RCConfig.KEY_ADD_TEXTURE));
        rows.add(new KeyRow("keyDuplicate", RCConfig.KEY_DUPLICATE));

        // Row widgets are registered through m_7787_ and drawn by Row.render, while the two bottom
        // buttons below are added with m_142416_.
        for (Row r : rows) for (AbstractWidget w : r.widgets) m_7787_(w);

        // Reset-all calls reset on every row, and header rows inherit the empty Row.reset. Both
        // buttons are 120 px wide with an 8 px gap around the centre, at f_96544_ - 28, which is 6
        // px below listBottom; the click handler relies on that.
        m_142416_(Button.m_253074_(Component.m_237115_("rc.config.reset_all"), b -> {
            for (Row r : rows) r.reset();
        }).m_252987_(f_96543_ / 2 - 4 - 120, f_96544_ - 28, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
            .m_252987_(f_96543_ / 2 + 4, f_96544_ - 28, 120, 20).m_253136_());
    }

    private void header(String key) {
        rows.add(new HeaderRow(key));
    }

    /**
     * With 40 setting rows and 7 headers there are 47 rows, so 47 * 24 = 1128 px.
     */
    private int contentHeight() {
        return rows.size() * ROW_H;
    }

    /**
     * For example, a 300 px tall list gives 1128 - 300 = 828; a list taller than the content gives
     * 0, so there is no scrolling.
     */
    private double maxScroll() {
        return Math.max(0, contentHeight() - (listBottom - listTop));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, f_96543_ / 2, 12, 0xFFFFFF);

        // Clamped again here so that scroll stays in range if maxScroll() has become smaller.
        scroll = Mth.m_14008_(scroll, 0, maxScroll());
        g.m_280588_(0, listTop, f_96543_, listBottom);
        // Layout runs for every row, not only visible ones, so widgets of off-screen rows get
        // f_93624_ = false. A row counts as in view if any part of its 24 px overlaps the list.
        int y = listTop - (int) scroll;
        for (Row r : rows) {
            boolean inView = y + ROW_H > listTop && y < listBottom;
            r.layout(y, inView);
            if (inView) r.render(g, y, mx, my, pt);
            y += ROW_H;
        }
        g.m_280618_();

        // Scroll indicator, tinted with the config scrollbar color.
        if (maxScroll() > 0) {
            int trackH = listBottom - listTop;
            // Thumb size is proportional to the visible fraction, with a 16 px minimum; trackH 300
            // and content 1128 give (int)(300 * 300 / 1128.0) = 79.
            int thumbH = Math.max(16, (int) (trackH * ((double) trackH / contentHeight())));
            // At scroll 414 of 828, the thumb sits at listTop + (300 - 79) * 0.5, which is listTop
            // + 110.
            int thumbY = listTop + (int) ((trackH - thumbH) * (scroll / maxScroll()));
            // The track is 4 px wide, 6 px to the right of the rows.
            int sx = rowLeft + rowWidth + 6;
            g.m_280509_(sx, listTop, sx + 4, listBottom, 0x55000000);
            ScrollBarTexture.draw(g, sx, thumbY, thumbH, RCConfig.scrollbarColor());
        }

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Any click during a capture ends it without assigning a key, and the click is consumed.
        if (capturing != null) {
            capturing.stopCapture();
            return true;
        }
        // Inside the list area the inherited handling applies; outside it, only
        // the fixed bottom buttons are clickable.
        if (my >= listTop && my < listBottom) return super.m_6375_(mx, my, btn);
        // Only buttons placed at or below listBottom are tried, so row widgets that are laid out
        // outside the list area cannot be clicked there.
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof Button b && b.m_252907_() >= listBottom) {
                if (child.m_6375_(mx, my, btn)) {
                    m_7522_(child);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // A wheel delta of 1.0 moves 18 px, and a positive delta moves toward the top (scroll 0).
        scroll = Mth.m_14008_(scroll - delta * 18, 0, maxScroll());
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // While capturing, Escape cancels the capture instead of closing the GUI.
        if (capturing != null) {
            // The row is kept in a local because stopCapture clears capturing. The key code is
            // stored as given, without the scan code or modifiers, and then refresh shows its name
            // in place of the prompt.
            KeyRow row = capturing;
            row.stopCapture();
            if (key != GLFW.GLFW_KEY_ESCAPE) {
                row.value.set(key);
                row.refresh();
            }
            return true;
        }
        // With a color field focused, ESC unfocuses it instead of closing the
        // editor.
        if (key == GLFW.GLFW_KEY_ESCAPE && m_7222_() instanceof EditBox) {
            m_7522_(null);
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_7861_() {
        // Dynamic HUD positions are copied into the config before the single save, so the written
        // file includes them.
        HudPositionStorage.syncDynamic();
        RCConfig.SPEC.save();
        super.m_7861_();
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(parent);
    }

    // ---- rows ----

    /**
     * One config setting: label + control(s) + reset button, laid out as widgets
     * that get re-positioned by {@link #layout} and shown only while in view.
     */
    private abstract class Row {
        /**
         * Drawn at the row's left edge, with widgets right-aligned.
         */
        final Component label;
        final List<AbstractWidget> widgets = new ArrayList<>();
        /**
         * Stays null for rows that never call addReset, which is why layout checks it.
         */
        Button reset;

        Row(Component label) {
            this.label = label;
        }

        /**
         * With rowLeft 20 and rowWidth 360, resetX is 360 and controlX is 20 + 360 - 20 - 4 - 150
         * = 206, leaving a 4 px gap.
         */
        int controlX() {
            return rowLeft + rowWidth - RESET_W - 4 - CONTROL_W;
        }

        int resetX() {
            return rowLeft + rowWidth - RESET_W;
        }

        void addReset() {
            // Created at 0,0; the real x and y are set by layout on every draw.
            reset = Button.m_253074_(Component.m_237113_("R"), b -> reset())
                .m_252987_(0, 0, RESET_W, WIDGET_H)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("rc.config.reset")))
                .m_253136_();
            widgets.add(reset);
        }

        void layout(int y, boolean visible) {
            for (AbstractWidget w : widgets) {
                w.m_253211_(y + (ROW_H - WIDGET_H) / 2);
                w.f_93624_ = visible;
            }
            if (reset != null) reset.m_252865_(resetX());
        }

        void render(GuiGraphics g, int y, int mx, int my, float pt) {
            // Text starts 8 px into the row, roughly centred against the 2 px-offset widget.
            g.m_280614_(RCConfigScreen.this.f_96547_, label, rowLeft, y + 8, 0xFFFFFF, true);
            for (AbstractWidget w : widgets) w.m_88315_(g, mx, my, pt);
        }

        void reset() {}
    }

    private class HeaderRow extends Row {
        HeaderRow(String key) {
            super(Component.m_237115_(key));
        }

        @Override
        void render(GuiGraphics g, int y, int mx, int my, float pt) {
            // Header text is drawn lower than setting labels, in yellow, with a 1 px divider line
            // at y + 22 across the full row width.
            g.m_280614_(RCConfigScreen.this.f_96547_, label, rowLeft, y + 12, 0xFFD84D, true);
            g.m_280509_(rowLeft, y + ROW_H - 2, rowLeft + rowWidth, y + ROW_H - 1, 0x66FFFFFF);
        }
    }

    private class BoolRow extends Row {
        final ForgeConfigSpec.BooleanValue value;
        final Button button;

        BoolRow(String name, ForgeConfigSpec.BooleanValue v) {
            super(Component.m_237115_("rc.config." + name));
            this.value = v;
            // Each click flips the config value immediately and relabels the button; nothing is
            // written to the file here.
            this.button = Button.m_253074_(Component.m_237119_(), b -> {
                value.set(!value.get());
                refresh();
            }).m_252987_(0, 0, CONTROL_W, WIDGET_H).m_253136_();
            widgets.add(button);
            addReset();
            refresh();
        }

        void refresh() {
            boolean on = value.get();
            button.m_93666_(Component.m_237115_(on ? "rc.config.on" : "rc.config.off")
                .m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.RED));
        }

        @Override
        void layout(int y, boolean visible) {
            super.layout(y, visible);
            button.m_252865_(controlX());
        }

        @Override
        void reset() {
            value.set(value.getDefault());
            refresh();
        }
    }

    private class SliderRow extends Row {
        final ForgeConfigSpec.IntValue value;
        final int min;
        final int max;
        final String suffix;
        final Slider slider;

        SliderRow(String name, ForgeConfigSpec.IntValue v, int min, int max, String suffix) {
            super(Component.m_237115_("rc.config." + name));
            this.value = v;
            this.min = min;
            this.max = max;
            this.suffix = suffix;
            this.slider = new Slider();
            widgets.add(slider);
            addReset();
        }

        /**
         * Keeps its position as a fraction f_93577_ of the range, separate from the config value,
         * which is why sync exists.
         */
        private class Slider extends AbstractSliderButton {
            Slider() {
                super(0, 0, CONTROL_W, WIDGET_H, Component.m_237119_(), 0.0);
                sync();
            }

            void sync() {
                // gridSize 16 with range 2..64 gives (16 - 2) / 62 ≈ 0.2258.
                this.f_93577_ = (value.get() - min) / (double) (max - min);
                m_5695_();
            }

            @Override
            protected void m_5695_() {
                // The position is mapped back by rounding, so 0.2258 * 62 = 14.0 and 2 + 14 = 16
                // is shown.
                int shown = min + (int) Math.round(this.f_93577_ * (max - min));
                m_93666_(Component.m_237113_(shown + suffix));
            }

            @Override
            protected void m_5697_() {
                // Uses the same rounding as the label, so the stored int always matches the
                // displayed number.
                value.set(min + (int) Math.round(this.f_93577_ * (max - min)));
            }
        }

        @Override
        void layout(int y, boolean visible) {
            super.layout(y, visible);
            slider.m_252865_(controlX());
        }

        @Override
        void reset() {
            value.set(value.getDefault());
            // The fraction has to be recomputed after reset, otherwise the slider would keep
            // showing the old position.
            slider.sync();
        }
    }

    private class ColorRow extends Row {
        final ForgeConfigSpec.ConfigValue<String> value;
        final EditBox box;

        ColorRow(String name, ForgeConfigSpec.ConfigValue<String> v) {
            super(Component.m_237115_("rc.config." + name));
            this.value = v;
            this.box = new EditBox(RCConfigScreen.this.f_96547_, 0, 0, CONTROL_W - 24, WIDGET_H, label);
            // Seven characters fit a leading '#' plus six hex digits.
            box.m_94199_(7);
            // Keep only hex characters while typing; commit on every valid
            // #RRGGBB state (invalid intermediate states keep the old value).
            box.m_94153_(s -> s.matches("#?[0-9a-fA-F]{0,6}"));
            box.m_94144_(v.get());
            box.m_94151_(s -> {
                // A missing '#' is added before the check, so "ff8800" is stored as "#FF8800". Any
                // text that isValidHex rejects leaves the config value unchanged.
                String hex = s.startsWith("#") ? s : "#" + s;
                if (RCConfig.isValidHex(hex)) value.set(hex.toUpperCase());
            });
            widgets.add(box);
            addReset();
        }

        @Override
        void layout(int y, boolean visible) {
            super.layout(y, visible);
            // The box is shifted 24 px and narrowed by 24 px, so its right edge lines up with the
            // other controls and the 20 px swatch fits to its left.
            box.m_252865_(controlX() + 24);
        }

        @Override
        void render(GuiGraphics g, int y, int mx, int my, float pt) {
            super.render(g, y, mx, my, pt);
            int sw = controlX();
            int rgb = RCConfig.parse(value.get(), 0x808080);
            // The swatch is a 1 px white frame, a 1 px black frame, then the colour forced fully
            // opaque by OR-ing in 0xFF000000.
            g.m_280509_(sw, y + 2, sw + 20, y + WIDGET_H + 2, 0xFFFFFFFF);
            g.m_280509_(sw + 1, y + 3, sw + 19, y + WIDGET_H + 1, 0xFF000000);
            g.m_280509_(sw + 2, y + 4, sw + 18, y + WIDGET_H, 0xFF000000 | rgb);
        }

        @Override
        void reset() {
            value.set(value.getDefault());
            // The text is rewritten from the stored default so the field matches the config after
            // a reset.
            box.m_94144_(value.get());
        }
    }

    private class KeyRow extends Row {
        final ForgeConfigSpec.IntValue value;
        final Button button;

        KeyRow(String name, ForgeConfigSpec.IntValue v) {
            super(Component.m_237115_("rc.config." + name));
            this.value = v;
            this.button = Button.m_253074_(Component.m_237119_(), b -> {
                // Starts a capture. Because the click handler ends any capture on the next click,
                // a second row cannot start capturing while one is already active.
                capturing = this;
                refresh();
            }).m_252987_(0, 0, CONTROL_W, WIDGET_H).m_253136_();
            widgets.add(button);
            addReset();
            refresh();
        }

        void refresh() {
            // Shows the yellow prompt only for the row that is capturing; every other row shows
            // the name of its stored key.
            button.m_93666_(capturing == this
                ? Component.m_237115_("rc.config.press_key").m_130940_(ChatFormatting.YELLOW)
                : Component.m_237113_(RCKeys.name(value.get())));
        }

        void stopCapture() {
            capturing = null;
            refresh();
        }

        @Override
        void layout(int y, boolean visible) {
            super.layout(y, visible);
            button.m_252865_(controlX());
        }

        @Override
        void reset() {
            value.set(value.getDefault());
            refresh();
        }
    }
}
