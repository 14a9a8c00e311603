/*
 * Checks how a tracked player is drawn. During a frame the entity wears its cosmetic where it has
 * one and its real armor elsewhere; after the frame the real stacks are back. With
 * RENDER_COSMETIC_ARMOR off, the real armor is drawn. A Pre render event without its Post leaves
 * the cosmetic on until the next client tick.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalriVan.TestGame;
import RalriVan.config.RCConfig;

import host.Launcher;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 10: players are drawn wearing their cosmetics; the real armor is back after the frame or the next tick. */
class CosmeticRenderTest {
    /**
     * The real armor as worn() prints it, a cursed helmet and a plain chestplate; the cursed mark
     * is how a drawn helmet is told apart from the cosmetic one.
     */
    private static final String REAL = "head=minecraft:iron_helmet (cursed) chest=minecraft:iron_chestplate legs=- feet=-";
    private static Launcher game;
    /**
     * The client-side entity of the joined player, found by scoreboard name among m_6907_ of
     * f_91073_.
     */
    private static Player steve;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
        game.run("join Steve");
        Steps.wearViaApi(game.server().byName("Steve"), 0, Items.IRON_HELMET);
        steve = game.client().f_91073_.m_6907_().stream()
                .filter(p -> p.getScoreboardName().equals("Steve")).findFirst().orElseThrow();
    }

    /**
     * Sets the real armor again before each test, so each test starts from REAL whatever the other
     * left on the entity.
     */
    @BeforeEach
    void realArmor() {
        ItemStack cursed = new ItemStack(Items.IRON_HELMET, 1);
        cursed.getOrCreateTag().putInt("BindingCurse", 1);
        steve.m_8061_(EquipmentSlot.HEAD, cursed);
        steve.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE, 1));
    }

    private static String worn() {
        return "head=" + steve.m_6844_(EquipmentSlot.HEAD) + " chest=" + steve.m_6844_(EquipmentSlot.CHEST)
                + " legs=" + steve.m_6844_(EquipmentSlot.LEGS) + " feet=" + steve.m_6844_(EquipmentSlot.FEET);
    }

    @Test
    void drawnWearingCosmeticsThenRealArmorBack() {
        // The head shows the plain cosmetic helmet; the chest has no cosmetic, so the real
        // chestplate is drawn there.
        assertEquals(1, TestGame.lines(game.show(),
                "player Steve wearing head=minecraft:iron_helmet chest=minecraft:iron_chestplate legs=- feet=-").size());
        // Straight after the frame, the entity holds its real armor again.
        assertEquals(REAL, worn());

        RCConfig.RENDER_COSMETIC_ARMOR.set(false);
        assertEquals(1, TestGame.lines(game.show(), "player Steve wearing " + REAL).size());
        // Switched back on, since the tick test shares this game.
        RCConfig.RENDER_COSMETIC_ARMOR.set(true);
    }

    @Test
    void clientTickRestoresArmorLeftStashedWithoutPost() {
        // A Pre with no matching Post leaves the cosmetic helmet on the entity.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(steve));
        assertEquals("minecraft:iron_helmet", steve.m_6844_(EquipmentSlot.HEAD).toString());
        game.run("tick");
        // One client tick is enough to put the real armor back.
        assertEquals(REAL, worn());
    }
}
