/*
 * Turns the cosmetic armor container screen into a HUD editor: each frame it draws the editor
 * backdrop and grid, repositions the menu's slots over the inventory and armor HUD panels, and
 * then draws every registered HUD element with the chrome's frames, labels and side panel. Slots
 * are parked off-screen whenever their panel is hidden or animating, so they can be neither seen
 * nor clicked. Right-dragging moves elements through HudMover, with optional grid snap and centre
 * guides. Closing is two-phase: beginClose stamps closeStart and stores an action, the inventory
 * panel shrinks, and finishCloseIfDone runs the action once at the end of a render pass.
 * selectedElement, isDragging and closeStart are shared by the render, mouse and key handlers.
 */
package RalriVan.client.gui;

import RalriVan.client.RCKeys;
import RalriVan.client.hud.HudEditorScreen;
import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.client.hud.debug.DebugHuds;
import RalriVan.client.hud.ui.HudEditorChrome;
import RalriVan.client.hud.ui.HudMover;
import RalriVan.client.ui.EditorBackground;
import RalriVan.config.RCConfig;
import RalriVan.cosmetic.CosmeticArmorData;
import RalriVan.menu.CosmeticArmorMenu;
import RalriVan.util.RL;
import RalriVan.util.SlotPositionHelper;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class HudEditorContainerScreen extends AbstractContainerScreen<CosmeticArmorMenu> {

    private static final ResourceLocation VANILLA_INV =
            RL.of("textures/gui/container/inventory.png");
    private static final ResourceLocation ARMOR_TEX =
            RL.of("rc", "textures/gui/customization_armor.png");
    private static final ResourceLocation INV_ID = RL.of("rc", "inventory");
    private static final ResourceLocation ARMOR_ID = RL.of("rc", "armor_hud");
    /**
     * Coordinate for parked slots; isOverSlot and the 16x16 hit test never match a slot placed
     * here, so hidden slots cannot be hovered or clicked.
     */
    private static final int OFFSCREEN = -10000;

    private HudElement selectedElement = null;
    private boolean isDragging = false;
    /**
     * Grab point relative to the element's top-left corner, kept so the element does not jump to
     * the cursor while dragging.
     */
    private int dragOffsetX, dragOffsetY;

    /**
     * The predicate is true for every element except the inventory panel, which passes only when
     * CLOSABLE_INVENTORY_PANEL is set; updateSlotPositions is handed over as a callback.
     */
    private final HudEditorChrome chrome = new HudEditorChrome(
            el -> !isInvPanel(el) || RCConfig.CLOSABLE_INVENTORY_PANEL.get(),
            this::updateSlotPositions);

    private final long openStart = Util.m_137550_();
    /**
     * -1 means not closing; any value of zero or more is the close timestamp, and every input
     * handler that checks it goes inert.
     */
    private long closeStart = -1;
    private Runnable afterClose = null;

    public HudEditorContainerScreen(CosmeticArmorMenu menu, Inventory inv, Component t) {
        super(menu, inv, t);
        // Zeroed at construction and again after super runs in the next method, so slot
        // coordinates written by updateSlotPositions are used as given.
        f_97726_ = 0;
        f_97727_ = 0;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        f_97735_ = 0;
        f_97736_ = 0;
        HudElement inv = HudElementRegistry.get(INV_ID);
        // A panel that may not be closed is forced visible so its slots are never left
        // unreachable.
        if (inv != null && !RCConfig.CLOSABLE_INVENTORY_PANEL.get() && !inv.isVisible()) {
            inv.setVisible(true);
        }
        updateSlotPositions();
    }

    private static float smooth(float t) {
        // Smoothstep of the clamped input: t=0.25 gives 0.0625*2.5=0.15625 and t=0.5 gives 0.5,
        // with 0 and 1 at the ends.
        t = Mth.m_14036_(t, 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    private float duration() {
        // The floor of 20 keeps the divisor positive, so a configured 0 still animates over 20
        // time units.
        return Math.max(20, RCConfig.CLOSE_ANIMATION_MS.get());
    }

    // 0..1 scale of the inventory panel: grows after opening, shrinks while closing
    private float invScale() {
        long now = Util.m_137550_();
        // The long difference divided by a float is float division, e.g. duration 200 and 100
        // elapsed since close gives t=0.5, so the scale is 0.5.
        if (closeStart >= 0) return 1f - smooth((now - closeStart) / duration());
        return smooth((now - openStart) / duration());
    }

    private boolean invAnimating() {
        // Smoothstep reaches exactly 1 only at t>=1; the 0.999 threshold treats the last sliver of
        // the animation as finished.
        return invScale() < 0.999f;
    }

    private void beginClose(Runnable action) {
        // Later close requests are ignored, so the first action wins and the timestamp is never
        // reset.
        if (closeStart >= 0) return;
        closeStart = Util.m_137550_();
        afterClose = action;
    }

    private void finishCloseIfDone() {
        // Fires only once the scale has reached about 0; afterClose is cleared before the hand-off
        // to f_96541_.m_6937_ so later frames cannot run it again.
        if (closeStart >= 0 && invScale() <= 0.001f && afterClose != null) {
            Runnable r = afterClose;
            afterClose = null;
            f_96541_.m_6937_(r);
        }
    }

    private boolean armorUsable(HudElement armor) {
        return armor != null && armor.isVisible() && !chrome.isAnimating(armor);
    }

    // Slots 0-3: cosmetic armor, 4-30: main inventory, 31-39: hotbar, 40-43: armor, 44: offhand
    private void updateSlotPositions() {
        HudElement armor = HudElementRegistry.get(ARMOR_ID);
        boolean usable = armorUsable(armor);
        // Cosmetic slots sit in a row 18 px apart, 4 px inside the armor panel, e.g. i=2 lands at
        // x+40, y+4.
        for (int i = 0; i < 4; i++) {
            if (usable)
                SlotPositionHelper.setPos(f_97732_.f_38839_.get(i),
                        armor.getAbsoluteX() + 4 + i * 18, armor.getAbsoluteY() + 4);
            else
                SlotPositionHelper.setPos(f_97732_.f_38839_.get(i), OFFSCREEN, OFFSCREEN);
        }
        HudElement inv = HudElementRegistry.get(INV_ID);
        // With no inventory panel registered, slots 4 to 44 keep whatever positions they last had.
        if (inv != null) {
            // Slots stay parked while the panel is scaling, so they are never placed over a
            // half-drawn panel.
            boolean show = inv.isVisible() && !chrome.isAnimating(inv) && !invAnimating();
            int px = inv.getAbsoluteX(), py = inv.getAbsoluteY();
            // Main grid index is 4+r*9+c, e.g. r=1 and c=2 is slot 15 at (px+44, py+102).
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 9; c++)
                    SlotPositionHelper.setPos(f_97732_.f_38839_.get(4 + r * 9 + c),
                            show ? px + 8 + c * 18 : OFFSCREEN, show ? py + 84 + r * 18 : OFFSCREEN);
            for (int i = 0; i < 9; i++)
                SlotPositionHelper.setPos(f_97732_.f_38839_.get(31 + i),
                        show ? px + 8 + i * 18 : OFFSCREEN, show ? py + 142 : OFFSCREEN);
            // Armor slots form a column at the panel's left edge; the offhand slot below sits at
            // (px+77, py+62).
            for (int k = 0; k < 4; k++)
                SlotPositionHelper.setPos(f_97732_.f_38839_.get(40 + k),
                        show ? px + 8 : OFFSCREEN, show ? py + 8 + k * 18 : OFFSCREEN);
            SlotPositionHelper.setPos(f_97732_.f_38839_.get(44),
                    show ? px + 77 : OFFSCREEN, show ? py + 62 : OFFSCREEN);
        }
    }

    private boolean isInvPanel(HudElement el) {
        return el != null && el.getId().equals(INV_ID);
    }

    private boolean usable(HudElement el) {
        return chrome.isManaged(el) && el.isVisible() && !chrome.isAnimating(el);
    }

    private boolean grabbable(HudElement el) {
        // The inventory panel can be grabbed even when the chrome does not manage it, but not
        // during its open or close scaling.
        return usable(el) || (isInvPanel(el) && el.isVisible() && !chrome.isAnimating(el) && !invAnimating());
    }

    /**
     * Every grabbable element is included, the one being moved as well; the list is passed to
     * HudMover for placement.
     */
    private List<HudElement> obstacles() {
        List<HudElement> list = new ArrayList<>();
        for (HudElement el : HudElementRegistry.getAll())
            if (grabbable(el)) list.add(el);
        return list;
    }

    @Override
    public void m_280273_(GuiGraphics g) {}

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        chrome.update();
        // Selection is dropped if the registry now holds a different instance under the same id,
        // or if the element was hidden.
        if (selectedElement != null
                && (HudElementRegistry.get(selectedElement.getId()) != selectedElement
                || !selectedElement.isVisible()))
            selectedElement = null;

        // Runs before super draws the slots, so they follow current panel positions and animation
        // state every frame.
        updateSlotPositions();

        EditorBackground.render(g, f_96543_, f_96544_, pt);
        if (RCConfig.GRID_SNAP_ENABLED.get()) {
            int s = RCConfig.GRID_SIZE.get();
            // Grid lines every s pixels in translucent white, spanning the whole screen.
            for (int x = 0; x < f_96543_; x += s) g.m_280509_(x, 0, x + 1, f_96544_, 0x33FFFFFF);
            for (int y = 0; y < f_96544_; y += s) g.m_280509_(0, y, f_96543_, y + 1, 0x33FFFFFF);
        }

        if (f_96541_.f_91074_ != null) {
            ItemStack[] live = new ItemStack[4];
            // The four cosmetic stacks are snapshotted through m_41777_ each frame and cached
            // under the player's m_20148_() value.
            for (int i = 0; i < 4; i++)
                live[i] = f_97732_.f_38839_.get(i).m_7993_().m_41777_();
            CosmeticArmorData.setCache(f_96541_.f_91074_.m_20148_(), live);
        }

        super.m_88315_(g, mx, my, pt);
        m_280072_(g, mx, my);

        for (HudElement el : HudElementRegistry.getAll()) {
            // Animating elements are drawn only by the chrome; the armor and inventory panels are
            // skipped here because the method below draws them.
            if (chrome.isAnimating(el)) { chrome.renderAnimating(g, el, pt); continue; }
            if (!el.isVisible()) continue;

            boolean drawnByScreen = el.getId().equals(ARMOR_ID) || isInvPanel(el);
            if (!drawnByScreen) el.renderHud(g, pt);

            // No frame or label around the inventory panel while it scales; labels sit EDGE+10
            // pixels above the element.
            if (chrome.isManaged(el) && !(isInvPanel(el) && invAnimating())) {
                chrome.renderFrame(g, el, el == selectedElement, mx, my);
                if (HudPositionStorage.showLabels)
                    g.m_280056_(f_96547_, el.getDisplayName(),
                            el.getAbsoluteX(), el.getAbsoluteY() - HudEditorChrome.EDGE - 10, 0xFFFFFF, true);
            }
        }

        if (HudPositionStorage.showText) {
            g.m_280653_(f_96547_, Component.m_237110_("rc.hud.editor.help_inv",
                    RCKeys.name(RCConfig.KEY_CLOSE.get()),
                    RCKeys.name(RCConfig.KEY_PANEL.get())), f_96543_ / 2, 5, 0xFFFFFF);
            if (RCConfig.DEBUG_MODE.get()) {
                g.m_280653_(f_96547_, Component.m_237110_("rc.hud.editor.debug_help",
                        RCKeys.name(RCConfig.KEY_ADD_TEXTURE.get()),
                        RCKeys.name(RCConfig.KEY_DUPLICATE.get())), f_96543_ / 2, 17, 0xFFAA55);
            }
            if (selectedElement != null){
                // Bottom line shows the selected element's name and absolute position.
                g.m_280137_(f_96547_, String.format("\u00a7b%s \u00a77X:%d Y:%d", selectedElement.getDisplayName(),
                        selectedElement.getAbsoluteX(), selectedElement.getAbsoluteY()), f_96543_ / 2, f_96544_ - 12, 0xFFFFFF);
            }
        }

        // Panel drawn last so it covers everything; the close check comes after a full frame, so
        // the final near-zero scale is still shown.
        chrome.renderPanel(g, mx, my, pt, f_96543_, f_96544_);
        finishCloseIfDone();
    }

    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        HudElement inv = HudElementRegistry.get(INV_ID);
        if (inv != null) {
            float scale = invScale();
            // Nothing is drawn below a scale of 0.001 or while the chrome animates the panel.
            if (scale > 0.001f && inv.isVisible() && !chrome.isAnimating(inv)) {
                int px = inv.getAbsoluteX(), py = inv.getAbsoluteY();
                g.m_280168_().m_85836_();
                if (scale < 0.999f) {
                    // scale around the panel's centre
                    g.m_280168_().m_252880_(px + 88f, py + 83f, 0f);
                    g.m_280168_().m_85841_(scale, scale, 1f);
                    g.m_280168_().m_252880_(-(px + 88f), -(py + 83f), 0f);
                }
                g.m_280163_(VANILLA_INV, px, py, 0f, 0f, 176, 166, 256, 256);
                // Draws the player at (px+51, py+75) with 30 and the mouse position.
                if (f_96541_.f_91074_ != null)
                    InventoryScreen.m_274545_(g, px + 51, py + 75, 30, mx, my, f_96541_.f_91074_);
                // The border is 178x168, one pixel outside the texture; OR-ing 0xFF000000 makes
                // the configured colour opaque.
                if (!chrome.isManaged(inv) && RCConfig.SHOW_WINDOW_FRAMES.get())
                    drawBorder(g, px - 1, py - 1, 178, 168, 0xFF000000
                            | (inv == selectedElement ? RCConfig.selectedBorderColor() : RCConfig.borderColor()));
                g.m_280168_().m_85849_();
            }
        }

        HudElement armor = HudElementRegistry.get(ARMOR_ID);
        // The 79x25 armor texture is drawn with blending only when the armor panel is usable,
        // matching where its slots are placed.
        if (armorUsable(armor)) {
            RenderSystem.enableBlend();
            g.m_280163_(ARMOR_TEX, armor.getAbsoluteX(), armor.getAbsoluteY(),
                    0f, 0f, 79, 25, 79, 25);
            RenderSystem.disableBlend();
        }
    }

    /**
     * Left empty, so no container title text is drawn.
     */
    protected void m_280003_(GuiGraphics g, int mx, int my) {}

    private boolean isOverSlot(double mx, double my) {
        for (Slot s : f_97732_.f_38839_)
            if (m_6774_(s.f_40220_, s.f_40221_, 16, 16, mx, my)) return true;
        return false;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // During the close animation every click is consumed.
        if (closeStart >= 0) return true;
        if (chrome.mouseClicked(mx, my, btn, f_96543_, f_96544_)) return true;

        // A right press off the slots picks the first grabbable element under the cursor in
        // registry order; a press on empty space clears the selection. Example: mouse x 110 over
        // an element at x 100 gives dragOffsetX 10.
        if (btn == 1 && !isOverSlot(mx, my)) {
            for (HudElement el : HudElementRegistry.getAll()) {
                if (grabbable(el) && el.isMouseOver(mx, my)) {
                    selectedElement = el;
                    isDragging = true;
                    dragOffsetX = (int) mx - el.getAbsoluteX();
                    dragOffsetY = (int) my - el.getAbsoluteY();
                    return true;
                }
            }
            selectedElement = null;
            return true;
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        // The chrome gets first refusal on every drag.
        if (chrome.mouseDragged(mx, my, btn, f_96544_)) return true;
        if (btn == 1 && isDragging && selectedElement != null) {
            int nx = (int) mx - dragOffsetX, ny = (int) my - dragOffsetY;

            if (RCConfig.GRID_SNAP_ENABLED.get()) {
                int gs = RCConfig.GRID_SIZE.get();
                // Snap rounds to the nearest multiple, e.g. gs 8 and nx 13 gives round(1.625)=2,
                // so 16.
                nx = Math.round((float) nx / gs) * gs;
                ny = Math.round((float) ny / gs) * gs;
            }
            if (RCConfig.GUIDE_LINES_ENABLED.get()) {
                int t = RCConfig.GUIDE_LINE_THRESHOLD.get();
                int cx = nx + selectedElement.getWidth() / 2;
                int cy = ny + selectedElement.getHeight() / 2;
                // Centre guide: a 40 px wide element on a 320 px screen whose centre is within t
                // of 160 is set to nx=140, after the grid snap.
                if (Math.abs(cx - f_96543_ / 2) < t) nx = f_96543_ / 2 - selectedElement.getWidth() / 2;
                if (Math.abs(cy - f_96544_ / 2) < t) ny = f_96544_ / 2 - selectedElement.getHeight() / 2;
            }

            // Final placement is delegated to HudMover with the obstacle list, and slots are moved
            // at once so they follow the drag.
            HudMover.place(selectedElement, nx, ny, obstacles());
            updateSlotPositions();
            return true;
        }
        return super.m_7979_(mx, my, btn, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        if (chrome.mouseReleased(mx, my, btn, f_96543_, f_96544_)) return true;
        // Ends a right-drag but keeps the selection.
        if (btn == 1 && isDragging) {
            isDragging = false;
            return true;
        }
        return super.m_6348_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (chrome.mouseScrolled(mx, my, delta, f_96543_, f_96544_)) return true;
        // In debug mode, a scroll while m_96637_() holds may resize a debug HUD under the cursor.
        if (RCConfig.DEBUG_MODE.get() && m_96637_() && DebugHuds.tryResize(mx, my, delta)) return true;
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // All keys are swallowed while closing.
        if (closeStart >= 0) return true;
        boolean ctrl = (mods & GLFW.GLFW_MOD_CONTROL) != 0;

        // Checked first, so the panel key wins over any other binding set to the same key.
        if (key == RCConfig.KEY_PANEL.get()) { chrome.togglePanel(); return true; }
        if (ctrl && key == RCConfig.KEY_TOGGLE_TEXT.get()) {
            HudPositionStorage.showText = !HudPositionStorage.showText;
            HudPositionStorage.save();
            return true;
        }
        if (ctrl && key == RCConfig.KEY_TOGGLE_LABELS.get()) {
            HudPositionStorage.showLabels = !HudPositionStorage.showLabels;
            HudPositionStorage.save();
            return true;
        }
        // Saves positions, calls m_6915_ on the player, then schedules a switch to the config
        // screen, which is given a fresh HudEditorScreen.
        if (key == RCConfig.KEY_OPEN_CONFIG.get()) {
            HudPositionStorage.save();
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) mc.f_91074_.m_6915_();
            mc.m_6937_(() -> mc.m_91152_(new RCConfigScreen(new HudEditorScreen())));
            return true;
        }
        // Only chrome-managed, visible, non-animating elements can be closed, so an unmanaged
        // inventory panel is kept.
        if ((key == RCConfig.KEY_CLOSE.get() || key == RCConfig.KEY_DELETE.get())
                && selectedElement != null && usable(selectedElement)) {
            chrome.close(selectedElement);
            selectedElement = null;
            return true;
        }

        // Arrow-style moves from HudMover get the same obstacle list as dragging.
        if (selectedElement != null && grabbable(selectedElement)
                && HudMover.handleKey(key, mods, selectedElement, obstacles()))
            return true;

        if (RCConfig.DEBUG_MODE.get()) {
            if (key == RCConfig.KEY_ADD_TEXTURE.get()) {
                f_96541_.m_91152_(new BlockPickerScreen(this,
                        (id, face) -> selectedElement = DebugHuds.addBlockTexture(id, face)));
                return true;
            }
            if (key == RCConfig.KEY_DUPLICATE.get() && selectedElement != null
                    && !isInvPanel(selectedElement) && usable(selectedElement)) {
                selectedElement = DebugHuds.duplicate(selectedElement);
                return true;
            }
        }

        // Escape plays the shrink animation, then saves, calls m_6915_ and returns to the plain
        // HudEditorScreen.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            beginClose(() -> {
                HudPositionStorage.save();
                if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
                Minecraft.m_91087_().m_6937_(() -> Minecraft.m_91087_().m_91152_(new HudEditorScreen()));
            });
            return true;
        }

        // A key matching the f_92092_ binding also animates out and saves, but opens no further
        // screen.
        if (f_96541_.f_91066_.f_92092_.m_90832_(key, scan)) {
            beginClose(() -> {
                HudPositionStorage.save();
                if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
            });
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_7861_() {
        // Chrome and background are released before super finishes.
        chrome.dispose();
        EditorBackground.dispose();
        super.m_7861_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Four one-pixel strips along the edges of the w by h box; the corners are covered twice.
     */
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int c) {
        g.m_280509_(x, y, x + w, y + 1, c);
        g.m_280509_(x, y + h - 1, x + w, y + h, c);
        g.m_280509_(x, y, x + 1, y + h, c);
        g.m_280509_(x + w - 1, y, x + w, y + h, c);
    }
}
