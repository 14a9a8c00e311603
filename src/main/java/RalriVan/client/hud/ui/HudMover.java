package RalriVan.client.hud.ui;

import RalriVan.client.hud.HudElement;
import RalriVan.config.RCConfig;

import java.util.Collection;

import org.lwjgl.glfw.GLFW;

/**
 * Shared positioning logic for moving a HUD element — used both by the editor's
 * mouse drag and by its keyboard movement.
 */
public final class HudMover {
    private HudMover() {}

    /**
     * Move {@code el} to absolute (nx, ny). With collision enabled it slides on the
     * least-overlap axis out of any other element, iterating to settle; if it still
     * overlaps after four passes it is reverted to its original position. With
     * collision disabled it is placed exactly.
     */
    public static void place(HudElement el, int nx, int ny, Collection<HudElement> others) {
        // The starting position is kept so that a move that cannot settle can be undone.
        int ox = el.getAbsoluteX();
        int oy = el.getAbsoluteY();
        el.setAbsolutePosition(nx, ny);
        // With collision off, the element is placed exactly and others are never consulted.
        if (!RCConfig.COLLISION_ENABLED.get()) return;

        // Pushing out of one element can push into another, so this repeats, capped at four
        // passes.
        for (int pass = 0; pass < 4; pass++) {
            boolean pushed = false;
            for (HudElement o : others) {
                if (o == el || !el.collidesWith(o)) continue;
                // Overlap width of the two boxes. For example, el spanning x 0..10 and o spanning
                // 6..20 gives min(10,20) - max(0,6) = 4.
                int overlapX = Math.min(el.getAbsoluteX() + el.getWidth(), o.getAbsoluteX() + o.getWidth())
                        - Math.max(el.getAbsoluteX(), o.getAbsoluteX());
                int overlapY = Math.min(el.getAbsoluteY() + el.getHeight(), o.getAbsoluteY() + o.getHeight())
                        - Math.max(el.getAbsoluteY(), o.getAbsoluteY());
                int x = el.getAbsoluteX();
                int y = el.getAbsoluteY();
                // The push runs along the smaller overlap. Ties push horizontally.
                if (overlapX <= overlapY) {
                    // Centres use integer halves. Equal centres push right (or down, in the
                    // vertical case).
                    boolean elIsLeft = el.getAbsoluteX() + el.getWidth() / 2
                            < o.getAbsoluteX() + o.getWidth() / 2;
                    x += elIsLeft ? -overlapX : overlapX;
                } else {
                    boolean elIsAbove = el.getAbsoluteY() + el.getHeight() / 2
                            < o.getAbsoluteY() + o.getHeight() / 2;
                    y += elIsAbove ? -overlapY : overlapY;
                }
                el.setAbsolutePosition(x, y);
                pushed = true;
            }
            // A pass with no push means the element has settled.
            if (!pushed) break;
        }

        // Any overlap left after the passes reverts the whole move to (ox, oy).
        for (HudElement o : others) {
            if (o != el && el.collidesWith(o)) {
                el.setAbsolutePosition(ox, oy);
                return;
            }
        }
    }

    /**
     * Matches a key against the HUD movement binds and, if one matched, nudges the
     * element (a fast step while shift is held).
     *
     * @return true if a movement bind was handled.
     */
    public static boolean handleKey(int key, int mods, HudElement el, Collection<HudElement> others) {
        int dx = 0;
        int dy = 0;
        // Only one axis moves per key. If two binds share a key, the first match in this order
        // wins.
        if (key == RCConfig.KEY_MOVE_LEFT.get()) dx = -1;
        else if (key == RCConfig.KEY_MOVE_RIGHT.get()) dx = 1;
        else if (key == RCConfig.KEY_MOVE_UP.get()) dy = -1;
        else if (key == RCConfig.KEY_MOVE_DOWN.get()) dy = 1;
        else return false;

        boolean fast = (mods & GLFW.GLFW_MOD_SHIFT) != 0;
        int step = fast ? RCConfig.MOVE_STEP_FAST.get() : RCConfig.MOVE_STEP.get();
        // For example, a step of 5 moving left targets x - 5. The move goes through place, so
        // collision rules apply.
        place(el, el.getAbsoluteX() + dx * step, el.getAbsoluteY() + dy * step, others);
        return true;
    }
}
