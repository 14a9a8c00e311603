/*
 * Exercises CosmeticArmorAPI against one shared game with a second player joined. markChanged,
 * after a direct write into the server array, must persist the slot, send one packet to the
 * tracking player and reach the local client. findWorn must look at the real equipment before the
 * cosmetic one.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;
import RalriVan.api.CosmeticArmorAPI;

import host.Launcher;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 15: the API reads cosmetics on both sides; findWorn prefers the real item; markChanged saves and syncs. */
class CosmeticArmorApiTest {
    /**
     * Shared by both tests, so cosmetics set by one are still in place when the other runs.
     */
    private static Launcher game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
        game.run("join Steve");
    }

    @Test
    void markChangedSavesAndSyncsToSelfAndTrackers() {
        ServerPlayer dev = game.server().localPlayer();
        // A baseline, because earlier traffic to Steve is counted too; markChanged must add
        // exactly one.
        int toSteve = game.server().undeliveredTo("Steve");
        // The array from getServer is written directly, as another mod would; the next call is
        // what the test holds responsible for saving and syncing.
        CosmeticArmorData.getServer(dev)[1] = new ItemStack(Items.IRON_CHESTPLATE, 1);
        CosmeticArmorAPI.markChanged(dev);

        assertEquals(toSteve + 1, game.server().undeliveredTo("Steve"));
        assertEquals("minecraft:iron_chestplate", CosmeticArmorData.load(dev)[1].toString());
        game.show();
        // The client side is read only after game.show(), through the LocalPlayer in f_91074_.
        LocalPlayer local = game.client().f_91074_;
        assertEquals("minecraft:iron_chestplate", CosmeticArmorAPI.getCosmetic(local, EquipmentSlot.CHEST).toString());
    }

    @Test
    void findWornPrefersRealItemThenMatchingCosmetic() {
        ServerPlayer dev = game.server().localPlayer();
        Steps.wearViaApi(dev, 0, Items.IRON_HELMET);
        // Same item as the cosmetic helmet but tagged, so the predicates below can tell the real
        // stack from the cosmetic one by getTag().
        ItemStack cursed = new ItemStack(Items.IRON_HELMET, 1);
        cursed.getOrCreateTag().putInt("BindingCurse", 1);
        dev.m_8061_(EquipmentSlot.HEAD, cursed);

        // A predicate that both stacks pass must return the real cursed stack, the very same
        // instance.
        assertSame(cursed, CosmeticArmorAPI.findWorn(dev, EquipmentSlot.HEAD, s -> s.m_41720_() == Items.IRON_HELMET));
        // Only the untagged cosmetic passes this predicate, so findWorn falls through to it and
        // returns the instance getCosmetic gives.
        assertSame(CosmeticArmorAPI.getCosmetic(dev, EquipmentSlot.HEAD),
                CosmeticArmorAPI.findWorn(dev, EquipmentSlot.HEAD, s -> s.getTag() == null));
        assertTrue(CosmeticArmorAPI.isWearing(dev, EquipmentSlot.HEAD, s -> s.getTag() == null));
        assertFalse(CosmeticArmorAPI.isWearing(dev, EquipmentSlot.HEAD, s -> s.m_41720_() == Items.STICK));
        // MAINHAND has no cosmetic slot, yet getCosmetic still returns a stack to call m_41619_ on
        // rather than null.
        assertTrue(CosmeticArmorAPI.getCosmetic(dev, EquipmentSlot.MAINHAND).m_41619_());
    }
}
