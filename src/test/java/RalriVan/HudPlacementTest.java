/*
 * The game starts with the armor HUD saved at 0.5,0.25 of the window. The tests check that the
 * saved position comes back and follows a resize, that pixel positions survive the round trip
 * through fractions, and how HudMover.place handles collisions. box() builds a bare element at a
 * pixel position.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.ui.HudMover;
import RalriVan.config.RCConfig;
import RalriVan.util.RL;

import host.Launcher;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 3's rules: positions restored relative to the window, collision push-out and revert. */
class HudPlacementTest {
    static Launcher game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start("{\"rc:armor_hud\": {\"xPercent\": 0.5, \"yPercent\": 0.25, \"visible\": true}}");
    }

    static HudElement box(int x, int y, int w, int h) {
        HudElement el = new HudElement(RL.of("rc:test_" + x), "Box", 0, 0, w, h) {
            @Override public void renderHud(GuiGraphics g, float tickDelta) {}
        };
        el.setAbsolutePosition(x, y);
        return el;
    }

    @Test
    void savedPositionComesBackAndFollowsAResize() {
        HudElement armor = HudElementRegistry.get(RL.of("rc:armor_hud"));
        // 0.5 * 427 = 213.5 rounds to 214, and 0.25 * 240 = 60. After the resize the GUI size is
        // 640x360, giving 320 and 90. The editor is opened before the check.
        assertEquals(214, armor.getAbsoluteX());
        assertEquals(60, armor.getAbsoluteY());
        game.run("resize 1280 720");
        game.run("key H");
        assertEquals(320, armor.getAbsoluteX());
        assertEquals(90, armor.getAbsoluteY());
        game.run("key H");
        game.run("resize 854 480");
    }

    @Test
    void everyPixelSurvivesTheFractionRoundTrip() {
        HudElement el = box(0, 0, 10, 10);
        // This runs past both sides of the window. For negative x, Java's remainder makes y
        // negative too, so negative fractions are covered along with values past 240.
        for (int x = -20; x <= 447; x++) {
            el.setAbsolutePosition(x, x % 260);
            el.recalculateAbsolutePosition();
            assertEquals(x, el.getAbsoluteX());
            assertEquals(x % 260, el.getAbsoluteY());
        }
    }

    @Test
    void collisionPushesOutAlongTheSmallerOverlapOrRevertsTheMove() {
        HudElement el = box(0, 0, 20, 20);
        // The 20x20 box at 85,98 overlaps the other by 5 in x (85+20-100) and by 18 in y, so it is
        // pushed 5 left to 80 and y stays 98.
        HudMover.place(el, 85, 98, List.of(box(100, 100, 20, 20)));
        assertEquals(80, el.getAbsoluteX());
        assertEquals(98, el.getAbsoluteY());

        // Sharing an edge is no collision.
        HudMover.place(el, 120, 100, List.of(box(100, 100, 20, 20)));
        assertEquals(120, el.getAbsoluteX());

        // Between two walls it is pushed back and forth and cannot settle: the move is undone.
        HudElement wide = box(50, 50, 25, 30);
        // The 25 px box can't fit in the 20 px gap between the walls at 0..10 and 30..40. Every
        // push out of one wall overlaps the other.
        HudMover.place(wide, 10, 0, List.of(box(0, 0, 10, 30), box(30, 0, 10, 30)));
        assertEquals(50, wide.getAbsoluteX());
        assertEquals(50, wide.getAbsoluteY());

        // With collision off, the overlapping move stands. The flag is set back afterwards because
        // the class shares its state.
        RCConfig.COLLISION_ENABLED.set(false);
        HudMover.place(wide, 10, 0, List.of(box(0, 0, 10, 30)));
        assertEquals(10, wide.getAbsoluteX());
        RCConfig.COLLISION_ENABLED.set(true);
    }
}
