/*
 * Walks through throwing from the cosmetic screen. Q over a hotbar slot throws one item, and a
 * click outside the panel throws the whole carried stack. Q over a cosmetic slot throws the piece
 * and clears its saved entry.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.TestGame;

import host.Launcher;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** Job 7: Q over a slot throws from it, a cosmetic slot too (saved); a click outside drops the carried stack. */
class CosmeticDropTest {
    @Test
    void qOverSlotAndClickOutsideDrop() throws Exception {
        Launcher game = TestGame.start();
        game.run("give stick 3");
        game.run("give iron_helmet");
        Steps.open(game);
        ServerPlayer dev = game.server().localPlayer();

        // 159,180 is the first hotbar slot, holding the three sticks; Q throws one, so the printed
        // line has no count.
        game.run("move 159 180");
        assertTrue(game.run("key Q").contains("Dev dropped minecraft:stick\n"));
        game.run("click 159 180");
        // The two sticks left after Q were picked up, and a click outside the panel throws both,
        // hence "2 minecraft:stick".
        assertTrue(game.run("click 400 220").contains("Dev dropped 2 minecraft:stick"));

        // 177,180 is the next hotbar slot, 18 pixels on, holding the helmet; Shift-click sends it
        // to cosmetic slot 0.
        game.run("click 177 180 shift");
        assertEquals("minecraft:iron_helmet", CosmeticArmorData.load(dev)[0].toString());
        game.run("move 10 78");
        assertTrue(game.run("key Q").contains("Dev dropped minecraft:iron_helmet"));
        assertEquals("-", CosmeticArmorData.load(dev)[0].toString());
        // The thrown helmet does not come back to the hotbar slot it started in.
        assertEquals("-", dev.getInventory().getItem(1).toString());
    }
}
