/*
 * Runs an interactive editor for HUD layout: each frame draws a background, an optional grid,
 * every visible managed element with its frame and label, help text, and finally the chrome panel.
 * Right-click picks the first usable element under the cursor in registry order and drags it, with
 * optional grid snapping and HudMover resolving overlaps. Keys toggle the panel, help text and
 * labels, open the config or the server inventory menu, close or nudge the selection, and in debug
 * mode add or duplicate dynamic elements. The chrome gets first refusal on every mouse event, and
 * positions persist through HudPositionStorage on toggles, inventory requests and in m_7379_.
 */
package RalriVan.client.hud;

import RalriVan.client.RCKeys;
import RalriVan.client.gui.BlockPickerScreen;
import RalriVan.client.gui.RCConfigScreen;
import RalriVan.client.hud.debug.DebugHuds;
import RalriVan.client.hud.ui.HudEditorChrome;
import RalriVan.client.hud.ui.HudMover;
import RalriVan.client.ui.EditorBackground;
import RalriVan.config.RCConfig;
import RalriVan.network.ArmorActionC2SPacket;
import RalriVan.network.ModMessages;
import RalriVan.util.RL;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class HudEditorScreen extends Screen {
    /**
     * The first lambda given to the chrome returns false only for the element with this id; the
     * second is a no-op callback.
     */
    private static final ResourceLocation INV_ID = RL.of("rc", "inventory");

    /**
     * Null means nothing is selected; the draw method also clears it when the element leaves the
     * registry or becomes hidden, so key and drag handlers never act on a stale object.
     */
    private HudElement selectedElement = null;
    private boolean isDragging = false;
    /**
     * Cursor offset from the element's absolute corner at press time, keeping the grab point
     * fixed: element at (100,50) clicked at (110,58) gives (10,8), so dragging to (200,100) places
     * it at (190,92).
     */
    private int dragOffsetX, dragOffsetY;

    private final HudEditorChrome chrome = new HudEditorChrome(
            el -> !el.getId().equals(INV_ID),
            () -> {}
    );

    public HudEditorScreen() { super(Component.m_237113_("HUD Editor")); }

    /**
     * The single test for whether an element can be selected, moved, closed or duplicated, and
     * whether it counts as an obstacle.
     */
    private boolean usable(HudElement el) {
        return chrome.isManaged(el) && el.isVisible() && !chrome.isAnimating(el);
    }

    /**
     * Built fresh on each call so it reflects current visibility and animation state.
     */
    private List<HudElement> obstacles() {
        List<HudElement> list = new ArrayList<>();
        for (HudElement el : HudElementRegistry.getAll()) {
            if (usable(el)) list.add(el);
        }
        return list;
    }

    /**
     * Overridden with an empty body, so nothing runs for this hook; the background comes from
     * EditorBackground.render below.
     */
    @Override
    public void m_280273_(GuiGraphics g) {}

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Runs before any isAnimating check so this frame sees current animation state.
        chrome.update();
        // Drops the selection if the registry now maps this id to another instance or to nothing.
        if (selectedElement != null
                && HudElementRegistry.get(selectedElement.getId()) != selectedElement) {
            selectedElement = null;
        }
        if (selectedElement != null && !selectedElement.isVisible()) selectedElement = null;

        EditorBackground.render(g, f_96543_, f_96544_, pt);

        // One-pixel lines every GRID_SIZE pixels in translucent white (alpha 0x33).
        if (RCConfig.GRID_SNAP_ENABLED.get()) {
            int s = RCConfig.GRID_SIZE.get();
            for (int x = 0; x < f_96543_; x += s) g.m_280509_(x, 0, x + 1, f_96544_, 0x33FFFFFF);
            for (int y = 0; y < f_96544_; y += s) g.m_280509_(0, y, f_96543_, y + 1, 0x33FFFFFF);
        }

        for (HudElement el : HudElementRegistry.getAll()) {
            if (!chrome.isManaged(el)) continue;

            // Checked before visibility, so an element hidden while animating still shows its
            // animation, but never gets a frame or label.
            if (chrome.isAnimating(el)) {
                chrome.renderAnimating(g, el, pt);
                continue;
            }
            if (!el.isVisible()) continue;

            el.renderHud(g, pt);
            chrome.renderFrame(g, el, el == selectedElement, mx, my);
            // Label sits 10 pixels above the frame edge.
            if (HudPositionStorage.showLabels) {
                g.m_280056_(f_96547_, el.getDisplayName(),
                        el.getAbsoluteX(), el.getAbsoluteY() - HudEditorChrome.EDGE - 10, 0xFFFFFF, true);
            }
        }

        // Help line shows the currently bound key names; the debug line goes 12 pixels lower, and
        // the selection's name and coordinates go near the bottom.
        if (HudPositionStorage.showText) {
            g.m_280653_(f_96547_, Component.m_237110_("rc.hud.editor.help",
                            RCKeys.name(RCConfig.KEY_CLOSE.get()),
                            RCKeys.name(RCConfig.KEY_PANEL.get()),
                            RCKeys.name(RCConfig.KEY_INVENTORY.get()),
                            RCKeys.name(RCConfig.KEY_OPEN_CONFIG.get())),
                    f_96543_ / 2, 5, 0xFFFFFF);

            if (RCConfig.DEBUG_MODE.get()) {
                g.m_280653_(f_96547_, Component.m_237110_("rc.hud.editor.debug_help",
                                RCKeys.name(RCConfig.KEY_ADD_TEXTURE.get()),
                                RCKeys.name(RCConfig.KEY_DUPLICATE.get())),
                        f_96543_ / 2, 17, 0xFFAA55);
            }

            if (selectedElement != null) {
                g.m_280137_(f_96547_, String.format("§b%s §7X:%d Y:%d",
                                selectedElement.getDisplayName(),
                                selectedElement.getAbsoluteX(), selectedElement.getAbsoluteY()),
                        f_96543_ / 2, f_96544_ - 12, 0xFFFFFF);
            }
        }

        // Superclass drawing comes after the elements, and the chrome panel last so it overlays
        // everything.
        super.m_88315_(g, mx, my, pt);
        chrome.renderPanel(g, mx, my, pt, f_96543_, f_96544_);
    }
    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // The Control modifier is required only for the text and label toggles.
        boolean ctrl = (mods & GLFW.GLFW_MOD_CONTROL) != 0;

        // Checks run in order, so if two config keys share a binding the earlier branch wins.
        if (key == RCConfig.KEY_PANEL.get()) {
            chrome.togglePanel();
            return true;
        }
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
        if (key == RCConfig.KEY_OPEN_CONFIG.get()) {
            f_96541_.m_91152_(new RCConfigScreen(this));
            return true;
        }
        if (key == RCConfig.KEY_INVENTORY.get()) {
            HudPositionStorage.save();
            ModMessages.sendToServer(new ArmorActionC2SPacket(ArmorActionC2SPacket.OPEN_MENU));
            return true;
        }

        // Acts only on a usable selection; chrome.close takes over the element and the selection
        // is cleared.
        if ((key == RCConfig.KEY_CLOSE.get() || key == RCConfig.KEY_DELETE.get())
                && selectedElement != null && usable(selectedElement)) {
            chrome.close(selectedElement);
            selectedElement = null;
            return true;
        }

        // Remaining keys go to HudMover first; unconsumed keys fall through to the debug bindings.
        if (selectedElement != null && usable(selectedElement)) {
            if (HudMover.handleKey(key, mods, selectedElement, obstacles())) return true;
        }

        if (RCConfig.DEBUG_MODE.get()) {
            if (key == RCConfig.KEY_ADD_TEXTURE.get()) {
                // When the picker reports a block id and face, the newly created element becomes
                // the selection.
                f_96541_.m_91152_(new BlockPickerScreen(this,
                        (id, face) -> selectedElement = DebugHuds.addBlockTexture(id, face)));
                return true;
            }
            if (key == RCConfig.KEY_DUPLICATE.get() && selectedElement != null && usable(selectedElement)) {
                // Selection moves to the copy.
                selectedElement = DebugHuds.duplicate(selectedElement);
                return true;
            }
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Chrome goes first, so clicks on the panel never select or start dragging an element.
        if (chrome.mouseClicked(mx, my, btn, f_96543_, f_96544_)) return true;

        // Only button 1 selects and starts a drag; a button-1 click on empty space clears the
        // selection and still reaches the superclass.
        if (btn == 1) {
            for (HudElement el : HudElementRegistry.getAll()) {
                if (!usable(el) || !el.isMouseOver(mx, my)) continue;
                selectedElement = el;
                isDragging = true;
                dragOffsetX = (int) mx - el.getAbsoluteX();
                dragOffsetY = (int) my - el.getAbsoluteY();
                return true;
            }
            selectedElement = null;
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        if (chrome.mouseDragged(mx, my, btn, f_96544_)) return true;
        if (btn == 1 && isDragging && selectedElement != null) {
            int nx = (int) mx - dragOffsetX;
            int ny = (int) my - dragOffsetY;
            // Rounds to the nearest grid multiple: with size 8, x 13 becomes 1.625, rounds to 2,
            // gives 16; x 11 gives 8.
            if (RCConfig.GRID_SNAP_ENABLED.get()) {
                int gs = RCConfig.GRID_SIZE.get();
                nx = Math.round((float) nx / gs) * gs;
                ny = Math.round((float) ny / gs) * gs;
            }
            // HudMover receives the current obstacles to settle the final position.
            HudMover.place(selectedElement, nx, ny, obstacles());
            return true;
        }
        return super.m_7979_(mx, my, btn, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        if (chrome.mouseReleased(mx, my, btn, f_96543_, f_96544_)) return true;
        // Ends the drag only for a button-1 release the chrome did not consume.
        if (btn == 1) isDragging = false;
        return super.m_6348_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (chrome.mouseScrolled(mx, my, delta, f_96543_, f_96544_)) return true;
        // Debug resize runs only when m_96637_ also returns true and DebugHuds.tryResize reports
        // it handled the scroll.
        if (RCConfig.DEBUG_MODE.get() && m_96637_() && DebugHuds.tryResize(mx, my, delta)) return true;
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public void m_7861_() {
        chrome.dispose();
        EditorBackground.dispose();
        super.m_7861_();
    }

    @Override
    public void m_7379_() {
        HudPositionStorage.save();
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() { return false; }
}
