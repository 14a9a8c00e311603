/*
 * A fresh game is started and the armor HUD's texture blits are counted per frame. The count is
 * checked with F1 hiding the HUD, over chat and inventory screens, and under each config switch.
 * The inventory HUD's texture never appears.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.config.RCConfig;

import host.Launcher;

import org.junit.jupiter.api.Test;

/** Job 11: the armor HUD in game and over container and chat screens; never the inventory HUD. */
class HudInGameTest {
    private static int armorHud(Launcher game) {
        return TestGame.lines(game.show(), "blit rc:textures/gui/customization_armor.png").size();
    }

    @Test
    void armorHudShowsWhilePlayingAndOverContainerAndChatScreens() throws Exception {
        Launcher game = TestGame.start();
        assertEquals(1, armorHud(game));
        // With no armor worn, all four slots show a placeholder at 0.3 alpha.
        assertEquals(4, TestGame.lines(game.show(), "tint 1,1,1,0.3").size());
        assertTrue(TestGame.lines(game.show(), "container/inventory.png").isEmpty());

        game.run("key F1");
        assertEquals(0, armorHud(game));
        game.run("key F1");

        assertTrue(game.run("key T").contains("screen: ChatScreen"));
        assertEquals(1, armorHud(game));
        game.run("key ESC");
        assertTrue(game.run("key E").contains("screen: InventoryScreen"));
        assertEquals(1, armorHud(game));
        // Turning the switch off hides the HUD over the inventory that is already open, without
        // reopening it.
        RCConfig.SHOW_HUD_IN_SCREENS.set(false);
        assertEquals(0, armorHud(game));
        game.run("key E");

        RCConfig.SHOW_HUD_IN_GAME.set(false);
        assertEquals(0, armorHud(game));
    }
}
