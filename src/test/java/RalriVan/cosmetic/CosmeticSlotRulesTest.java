/*
 * Checks which slots accept a carried stack. The chestplate is refused by the head and legs
 * cosmetic slots and by the real head slot, and taken by the chest cosmetic slot. The stick is
 * refused by the feet cosmetic slot and the real feet slot, and taken by the offhand, menu slot
 * 44.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalriVan.TestGame;

import host.Launcher;

import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.Test;

/** Job 7: a cosmetic slot takes only its armor piece, a real armor slot what can be worn there, the offhand anything. */
class CosmeticSlotRulesTest {
    @Test
    void slotsTakeOnlyWhatFitsThem() throws Exception {
        Launcher game = TestGame.start();
        Steps.open(game);
        game.run("give iron_chestplate");
        game.run("give stick");
        AbstractContainerMenu menu = game.server().localPlayer().containerMenu;

        game.run("click 159 180");
        // Cosmetic slots run 10,78 head, 28 chest, 46 legs, 64 feet; the chestplate is refused at
        // head and at legs.
        game.run("click 10 78");
        game.run("click 46 78");
        // 159,46 is the real head slot; the real slots go down 18 pixels each, so feet is at
        // 159,100.
        game.run("click 159 46");
        assertEquals("minecraft:iron_chestplate", menu.getCarried().toString());
        assertEquals("- - - -", Steps.slots(menu, 0, 1, 2, 3));
        game.run("click 28 78");
        assertEquals("- minecraft:iron_chestplate", Steps.slots(menu, 0, 1));

        game.run("click 177 180");
        game.run("click 64 78");
        game.run("click 159 100");
        assertEquals("minecraft:stick", menu.getCarried().toString());
        // 228,100 is the offhand, which takes the stick and leaves nothing carried.
        game.run("click 228 100");
        assertEquals("- minecraft:stick", Steps.slots(menu, 3, 44));
        assertEquals("-", menu.getCarried().toString());
    }
}
