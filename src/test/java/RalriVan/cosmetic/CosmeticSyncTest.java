/*
 * Checks each route by which the client cache learns cosmetics. Relog, respawn and dimension
 * change resend the local player's own. Coming into view of another player sends that player's. A
 * sync packet decoded from its own bytes yields the same stacks. The HUD line "item
 * minecraft:<item> x,y" is the client-side evidence. All tests share one game, and each leaves the
 * player in the dimension where it started.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;
import RalriVan.network.CosmeticSyncS2CPacket;

import host.Launcher;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 8: the client learns own and tracked players' cosmetics on join, respawn, dimension change, tracking. */
class CosmeticSyncTest {
    private static Launcher game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
    }

    /**
     * True when the frame draws the item at the given point; cosmetic slot n sits at 10+18n,78 and
     * draws 2 pixels up and left, so head is 8,76 and legs 44,76.
     */
    private static boolean hudShows(String item, String at) {
        return !TestGame.lines(game.show(), "item minecraft:" + item + " " + at).isEmpty();
    }

    @Test
    void relogShowsTheSameCosmetics() {
        // The leggings go from the first hotbar slot into cosmetic slot 2.
        Steps.wearViaScreen(game, "iron_leggings");
        game.run("relog");
        assertTrue(hudShows("iron_leggings", "44,76"));
    }

    @Test
    void respawnAndDimensionChangeResync() {
        ServerPlayer dev = game.server().localPlayer();
        Steps.wearViaApi(dev, 0, Items.IRON_HELMET);
        // keepInventory keeps the helmet through the death, so the respawn resync has something to
        // send; it is turned off again afterwards.
        game.run("gamerule keepInventory true");
        game.run("die");
        game.run("respawn");
        // The player is fetched again, since respawn gives a new server player.
        assertEquals("minecraft:iron_helmet", CosmeticArmorData.load(game.server().localPlayer())[0].toString());
        assertTrue(hudShows("iron_helmet", "8,76"));
        game.run("gamerule keepInventory false");

        // Each dimension change must resync; two of them bring the player back.
        game.run("dimension");
        assertTrue(hudShows("iron_helmet", "8,76"));
        game.run("dimension");
        assertTrue(hudShows("iron_helmet", "8,76"));
    }

    @Test
    void startOfTrackingSendsTrackedPlayersCosmetics() {
        // The player leaves first, so the player who joins next is out of its sight.
        game.run("dimension");
        game.run("join Steve");
        ServerPlayer steve = game.server().byName("Steve");
        Steps.wearViaApi(steve, 3, Items.IRON_BOOTS);
        // While not tracked, the boots reach the server copy but not this client's cache.
        assertFalse(CosmeticArmorData.hasCosmetic(steve.m_20148_()));

        int toSteve = game.server().undeliveredTo("Steve");
        // Coming back into view starts tracking, and the client then draws the boots.
        game.run("dimension");
        assertEquals(1, TestGame.lines(game.show(), "player Steve wearing head=- chest=- legs=- feet=minecraft:iron_boots")
                .size());
        // Exactly two more packets go to the other player; the baseline leaves out earlier
        // traffic.
        assertEquals(toSteve + 2, game.server().undeliveredTo("Steve"));
    }

    @Test
    void packetBytesDecodeToTheSameStacks() {
        ItemStack cursed = new ItemStack(Items.IRON_HELMET, 1);
        cursed.getOrCreateTag().putInt("BindingCurse", 1);
        // Covers a tagged stack, the f_41583_ constant, a null entry and a count above one.
        ItemStack[] sent = {cursed, ItemStack.f_41583_, null, new ItemStack(Items.STONE, 3)};
        UUID id = UUID.randomUUID();
        FriendlyByteBuf out = new FriendlyByteBuf();
        new CosmeticSyncS2CPacket(id, sent).encode(out);

        NetworkEvent.Context ctx = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null);
        // Decoding reads a fresh buffer built from the written bytes, so nothing depends on the
        // writer's read position.
        new CosmeticSyncS2CPacket(new FriendlyByteBuf(out.toByteArray())).handle(() -> ctx);
        game.show();
        // Both the f_41583_ entry and the null come back as "-", while the count and the cursed
        // mark survive.
        assertEquals("[minecraft:iron_helmet (cursed), -, -, 3 minecraft:stone]",
                Arrays.toString(CosmeticArmorData.getCache(id)));
        // ItemStack.matches also compares tags, so the BindingCurse entry came through intact.
        assertTrue(ItemStack.matches(cursed, CosmeticArmorData.getCache(id)[0]));
    }
}
