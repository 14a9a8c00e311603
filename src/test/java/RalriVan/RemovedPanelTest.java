/*
 * These tests run on one shared game. The first closes the armor HUD and restores it from the
 * removed-HUDs panel by dragging it out under the cursor. The second registers seven hidden extra
 * HUDs to check the panel's wheel and scrollbar. The 300-tick waits let the panel and the closing
 * finish before anything is checked.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.util.RL;

import host.Launcher;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 4: closing HUDs, the removed-HUDs panel, restoring from it and its scrolling. */
class RemovedPanelTest {
    static Launcher game;
    static HudElement armor;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
        armor = HudElementRegistry.get(RL.of("rc:armor_hud"));
    }

    private static List<String> tooltipAt(int x, int y) {
        game.run("move " + x + " " + y);
        return TestGame.lines(game.show(), "tooltip");
    }

    @Test
    void closeButtonRemovesAndPanelRestoresUnderTheCursor() {
        game.run("key H");
        // The close control at 78,68 only hides the HUD, and TAB opens the panel, whose first
        // entry is at 395,75.
        game.run("click 78 68");
        game.run("wait 300");
        assertFalse(armor.isVisible());
        game.run("key TAB");
        game.run("wait 300");
        assertEquals(List.of("tooltip \"Armor HUD\" at 395,75"), tooltipAt(395, 75));

        // Dragging the entry out restores the HUD with the cursor 39,12 inside it, at 161,138, and
        // the panel then reads Nothing.
        game.run("drag 395 75 200 150 right");
        assertTrue(armor.isVisible());
        assertEquals(161, armor.getAbsoluteX());
        assertEquals(138, armor.getAbsoluteY());
        game.run("wait 300");
        assertFalse(TestGame.lines(game.show(), "text \"Nothing\"").isEmpty());

        // A right-click selects the HUD and DELETE hides it again. It is then dragged back out so
        // the shared game keeps it visible.
        game.run("click 165 140 right");
        game.run("key DELETE");
        game.run("wait 300");
        assertFalse(armor.isVisible());
        game.run("drag 395 75 100 100 right");
        game.run("key TAB");
        game.run("key H");
    }

    @Test
    void moreThanFiveRemovedScrollByWheelAndScrollbar() {
        for (int i = 0; i < 7; i++) {
            HudElement el = new HudElement(RL.of("rc:extra_" + i), "Extra " + i, 0.1 * i, 0.9, 10, 10) {
                @Override public void renderHud(GuiGraphics g, float tickDelta) {}
            };
            el.setVisible(false);
            HudElementRegistry.register(el);
        }
        game.run("key H");
        game.run("key TAB");
        game.run("wait 300");
        // Seven entries don't fit, so the scrollbar track is drawn at x 415.
        assertFalse(TestGame.lines(game.show(), "fill 415,68 4x104 #55000000").isEmpty());
        assertEquals(List.of("tooltip \"Extra 0\" at 395,75"), tooltipAt(395, 75));
        // A wheel step down moves one row. Dragging the scrollbar to the bottom stops at an offset
        // of 2, which with five rows showing puts Extra 2 at the top.
        game.run("scroll 395 75 -1");
        assertEquals(List.of("tooltip \"Extra 1\" at 395,75"), tooltipAt(395, 75));
        game.run("drag 416 80 416 200");
        assertEquals(List.of("tooltip \"Extra 2\" at 395,75"), tooltipAt(395, 75));
        // One row an event, whatever the delta.
        game.run("scroll 395 75 5");
        assertEquals(List.of("tooltip \"Extra 1\" at 395,75"), tooltipAt(395, 75));
        game.run("key TAB");
        game.run("key H");
        // Unregistered so the extras don't remain in the shared game's registry.
        for (int i = 0; i < 7; i++) HudElementRegistry.unregister(RL.of("rc:extra_" + i));
    }
}
