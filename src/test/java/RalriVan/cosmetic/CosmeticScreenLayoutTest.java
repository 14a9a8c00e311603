/*
 * Checks the cosmetic screen's grow-in and window dragging. Right after opening, the panel is not
 * drawn and its slots ignore clicks; after 300 ms it is drawn. Slots then move with both dragged
 * windows.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;

import host.Launcher;

import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.Test;

/** Job 7: the inventory panel grows in before its slots work; slots follow the dragged armor HUD and panel. */
class CosmeticScreenLayoutTest {
    @Test
    void panelGrowsInAndSlotsFollowDraggedWindows() throws Exception {
        Launcher game = TestGame.start();
        game.run("key H");
        game.run("key S");
        game.run("give iron_helmet");
        AbstractContainerMenu menu = game.server().localPlayer().containerMenu;
        // Straight after S the panel has not grown in, so the hotbar helmet is not drawn and a
        // click on its slot picks nothing up.
        assertTrue(TestGame.lines(game.show(), "item minecraft:iron_helmet").isEmpty());
        game.run("click 159 180");
        assertEquals("-", menu.getCarried().toString());

        game.run("wait 300");
        // The slot at 159,180 draws its item 2 pixels up and left, at 157,178.
        assertEquals(1, TestGame.lines(game.show(), "item minecraft:iron_helmet 157,178").size());
        // Right-drag moves the armor HUD 80 pixels down, so the cosmetic head slot goes from 10,78
        // to 10,158.
        game.run("drag 30 95 30 175 right");
        // The panel moves 20 pixels down, so the first hotbar slot is now at 159,200.
        game.run("drag 250 40 250 60 right");
        game.run("click 159 200");
        game.run("click 10 158");
        assertEquals("minecraft:iron_helmet", menu.f_38839_.get(0).m_7993_().toString());
        // The item follows the HUD and is drawn at 8,156, the moved slot less 2 pixels.
        assertEquals(1, TestGame.lines(game.show(), "item minecraft:iron_helmet 8,156 16x16").size());
    }
}
