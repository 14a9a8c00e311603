/*
 * Checks the drop rule for cosmetics at death. By default each worn cosmetic is dropped, and both
 * the saved server copy and the client cache end empty. With keepInventory on, or
 * DROP_COSMETICS_ON_DEATH off, the piece stays in both. A reset before each test revives the
 * player and restores both settings, so the tests do not depend on their order.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;
import RalriVan.config.RCCommonConfig;

import host.Launcher;

import java.util.Arrays;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: cosmetics drop on death unless keepInventory is on or dropCosmeticsOnDeath is off. */
class CosmeticDeathTest {
    private static Launcher game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
    }

    @BeforeEach
    void alive() {
        // A test may end with the player dead (dieKeeping leaves it so), so respawn first whenever
        // m_6084_ is false.
        if (!game.server().localPlayer().m_6084_()) game.run("respawn");
        game.run("gamerule keepInventory false");
        RCCommonConfig.DROP_COSMETICS_ON_DEATH.set(true);
    }

    /**
     * The client cache entry of the local player, looked up by its m_20148_ id.
     */
    private static ItemStack[] cached() {
        return CosmeticArmorData.getCache(game.client().f_91074_.m_20148_());
    }

    @Test
    void deathDropsCosmeticsAndClearsTheSlots() {
        Steps.wearViaScreen(game, "iron_helmet", "iron_chestplate");
        String out = game.run("die");
        // Drops come in slot order: the helmet from slot 0 before the chestplate from slot 1,
        // where wearViaScreen's Shift-clicks at 159 and 177 put them.
        assertTrue(out.contains("Dev dropped minecraft:iron_helmet\nDev dropped minecraft:iron_chestplate\n"));
        assertEquals("[-, -, -, -]", Arrays.toString(CosmeticArmorData.load(game.server().localPlayer())));
        assertEquals("[-, -, -, -]", Arrays.toString(cached()));
    }

    @Test
    void keepInventoryOrSettingOffKeepsThem() {
        game.run("gamerule keepInventory true");
        dieKeeping();
        // dieKeeping leaves the player dead, so respawn before the second round, which turns the
        // setting off instead of using keepInventory.
        game.run("respawn");
        game.run("gamerule keepInventory false");
        RCCommonConfig.DROP_COSMETICS_ON_DEATH.set(false);
        dieKeeping();
    }

    private static void dieKeeping() {
        ServerPlayer dev = game.server().localPlayer();
        Steps.wearViaApi(dev, 2, Items.IRON_LEGGINGS);
        // Nothing at all may be dropped, neither the cosmetic nor anything else.
        assertFalse(game.run("die").contains("dropped"));
        assertEquals("minecraft:iron_leggings", CosmeticArmorData.load(dev)[2].toString());
        assertEquals("minecraft:iron_leggings", cached()[2].toString());
    }

    @Test
    void deathWithScreenOpenDoesNotBringDroppedPiecesBack() {
        Steps.wearViaApi(game.server().localPlayer(), 3, Items.IRON_BOOTS);
        // The cosmetic screen is open at death, so the boots sit in one of its slots when they
        // drop.
        Steps.open(game);
        assertTrue(game.run("die").contains("Dev dropped minecraft:iron_boots"));
        // A tick before respawn gives the closing screen its chance to write its slots back; the
        // checks below require that the boots do not return.
        game.run("tick");
        game.run("respawn");
        assertEquals("-", CosmeticArmorData.load(game.server().localPlayer())[3].toString());
        // The boots must not be drawn anywhere either, in the HUD or as an item.
        assertTrue(TestGame.lines(game.show(), "item minecraft:iron_boots").isEmpty());
    }
}
