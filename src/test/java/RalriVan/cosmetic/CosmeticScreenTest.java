/*
 * Follows one piece through the cosmetic screen. Placed in the head slot, it is saved into
 * persistent data, synced to the other player, and shown both in the HUD and on the player
 * preview. Escape goes back to the editor and E leaves all screens; each takes effect after a 300
 * ms close and leaves the server menu back at inventoryMenu.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;
import RalriVan.menu.CosmeticArmorMenu;

import host.Launcher;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** Job 7: S opens the cosmetic screen through the server; a piece put in is saved and synced; Escape, E close. */
class CosmeticScreenTest {
    @Test
    void placedPieceIsSavedSyncedAndWornThenEscapeAndECloseTheScreen() throws Exception {
        Launcher game = TestGame.start();
        game.run("join Steve");
        ServerPlayer dev = game.server().localPlayer();
        game.run("key H");
        assertTrue(game.run("key S").contains("screen: HudEditorContainerScreen"));
        assertInstanceOf(CosmeticArmorMenu.class, dev.containerMenu);

        game.run("give iron_helmet");
        game.run("wait 300");
        // Picks up the helmet from the first hotbar slot, then drops it into the cosmetic head
        // slot at 10,78.
        game.run("click 159 180");
        // The placement alone sends the sync to the tracking player.
        assertTrue(game.run("click 10 78").contains("CosmeticSyncS2CPacket to Steve"));
        List<String> frame = game.show();
        assertEquals(1, TestGame.lines(frame, "item minecraft:iron_helmet 8,76").size());
        // The preview of the local player is drawn at 200,111, size 30, wearing the cosmetic.
        assertEquals(1, TestGame.lines(frame, "player Dev at 200,111 size 30 wearing head=minecraft:iron_helmet").size());
        // Saved under PlayerPersisted, then rc_cosmetic, with slot 0 stored as s0.
        assertEquals("minecraft:iron_helmet", dev.getPersistentData().m_128469_("PlayerPersisted")
                .m_128469_("rc_cosmetic").m_128469_("s0").getString("id"));

        // Escape changes nothing at once; the switch comes only after the wait.
        assertFalse(game.run("key ESC").contains("screen:"));
        assertTrue(game.run("wait 300").contains("screen: HudEditorScreen"));
        assertSame(dev.inventoryMenu, dev.containerMenu);

        game.run("key S");
        // Reopening shows the helmet still in the cosmetic head slot.
        game.run("wait 300");
        assertEquals(1, TestGame.lines(game.show(), "item minecraft:iron_helmet 8,76").size());
        game.run("key E");
        // E, unlike Escape, ends with no screen.
        assertTrue(game.run("wait 300").contains("screen: none"));
        assertSame(dev.inventoryMenu, dev.containerMenu);
    }
}
