/*
 * Checks the panel's X button at 320,33. With the setting as started, the click hides the panel
 * and its items. With CLOSABLE_INVENTORY_PANEL off, the panel is drawn again after the same click
 * and wait.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;
import RalriVan.config.RCConfig;

import host.Launcher;

import org.junit.jupiter.api.Test;

/** Job 7: the panel's X closes it only with closableInventoryPanel on; with it off a closed panel comes back. */
class InventoryPanelCloseTest {
    @Test
    void panelXClosesPanelOnlyWhenClosable() throws Exception {
        Launcher game = TestGame.start();
        game.run("give stick");
        Steps.open(game);
        // The wait lets the close finish before the frame is checked.
        game.run("click 320 33");
        game.run("wait 300");
        assertTrue(TestGame.lines(game.show(), "inventory.png").isEmpty());
        assertTrue(TestGame.lines(game.show(), "item minecraft:stick").isEmpty());

        // E closes the screen before the setting changes, so the second round starts from a newly
        // opened screen.
        game.run("key E");
        game.run("wait 300");
        RCConfig.CLOSABLE_INVENTORY_PANEL.set(false);
        Steps.open(game);
        game.run("click 320 33");
        game.run("wait 300");
        // Both the panel texture at 149,36, 176 by 166, and the stick in its hotbar slot must be
        // drawn.
        assertEquals(1, TestGame.lines(game.show(), "inventory.png 149,36 176x166").size());
        assertEquals(1, TestGame.lines(game.show(), "item minecraft:stick 157,178").size());
    }
}
