/*
 * Checks that with AUTO_OPEN_INVENTORY set, one press of H brings up the container screen with a
 * CosmeticArmorMenu open on the server, and a second press closes both.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;
import RalriVan.config.RCConfig;
import RalriVan.menu.CosmeticArmorMenu;

import host.Launcher;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** Job 2 with autoOpenInventory: H has the server open the cosmetic screen, and H in it closes it. */
class AutoOpenInventoryTest {
    @Test
    void editorKeyOpensCosmeticScreenThroughServerAndClosesIt() throws Exception {
        Launcher game = TestGame.start();
        // Set after start, so the very first H already sees it; without it, Steps.open has to
        // press S after H to reach this screen.
        RCConfig.AUTO_OPEN_INVENTORY.set(true);
        ServerPlayer dev = game.server().localPlayer();

        assertTrue(game.run("key H").contains("screen: HudEditorContainerScreen"));
        assertInstanceOf(CosmeticArmorMenu.class, dev.containerMenu);

        // The second H leaves no screen at all rather than the editor, and the server menu falls
        // back to inventoryMenu.
        assertTrue(game.run("key H").contains("screen: none"));
        assertSame(dev.inventoryMenu, dev.containerMenu);
    }
}
