/*
 * Puts a cursed helmet in the real head slot, menu slot 40. In survival, a click, a Shift-click
 * and Q over it must all leave it there; in creative, a click takes it.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import RalriVan.TestGame;

import host.Launcher;

import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.Test;

/** Job 7: a cursed piece in a real armor slot cannot be taken, thrown or Shift-moved out, except in creative. */
class CursedArmorTest {
    @Test
    void cursedRealHelmetStaysUnlessCreative() throws Exception {
        Launcher game = TestGame.start();
        Steps.open(game);
        game.run("give iron_helmet 1 cursed");
        AbstractContainerMenu menu = game.server().localPlayer().containerMenu;
        game.run("click 159 180");
        // Placing a cursed piece is allowed; only taking it out is blocked.
        game.run("click 159 46");
        assertEquals("minecraft:iron_helmet (cursed)", menu.f_38839_.get(40).m_7993_().toString());

        // A plain click, a Shift-click and Q over the slot are each tried in turn, and none may
        // move it.
        game.run("click 159 46");
        game.run("click 159 46 shift");
        game.run("move 159 46");
        assertFalse(game.run("key Q").contains("dropped"));
        assertEquals("-", menu.getCarried().toString());
        assertEquals("minecraft:iron_helmet (cursed)", menu.f_38839_.get(40).m_7993_().toString());

        game.run("gamemode creative");
        // In creative the same click picks it up and empties slot 40.
        game.run("click 159 46");
        assertEquals("minecraft:iron_helmet (cursed)", menu.getCarried().toString());
        assertEquals("-", menu.f_38839_.get(40).m_7993_().toString());
    }
}
