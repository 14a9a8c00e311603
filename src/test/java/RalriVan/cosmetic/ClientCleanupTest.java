/*
 * Checks that the client's cosmetic cache, read through CosmeticArmorData.hasCosmetic by player
 * id, drops one player's entry when that player leaves the level, and drops every entry on quit,
 * the local player's own included.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;

import host.Launcher;

import java.util.UUID;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Job 12: a player leaving the client level loses its cached cosmetics; logging out clears them all. */
class ClientCleanupTest {
    @Test
    void leavingPlayerAndLogoutDropCachedCosmetics() throws Exception {
        Launcher game = TestGame.start();
        game.run("join Steve");
        game.run("join Alex");
        Steps.wearViaApi(game.server().byName("Steve"), 0, Items.IRON_HELMET);
        Steps.wearViaApi(game.server().byName("Alex"), 0, Items.IRON_HELMET);
        Steps.wearViaApi(game.server().localPlayer(), 0, Items.IRON_HELMET);
        // A frame is drawn before any cache check, as in the other tests that read the client
        // side.
        game.show();
        UUID steve = game.server().byName("Steve").m_20148_();
        UUID alex = game.server().byName("Alex").m_20148_();
        UUID dev = game.client().f_91074_.m_20148_();
        assertTrue(CosmeticArmorData.hasCosmetic(steve));

        // Only the leaving player's entry goes; the other joined player keeps his.
        game.run("leave Steve");
        assertFalse(CosmeticArmorData.hasCosmetic(steve));
        assertTrue(CosmeticArmorData.hasCosmetic(alex));

        // Quit clears the rest, including the entry under the id of the local player taken from
        // f_91074_.
        game.run("quit");
        assertFalse(CosmeticArmorData.hasCosmetic(alex));
        assertFalse(CosmeticArmorData.hasCosmetic(dev));
    }
}
