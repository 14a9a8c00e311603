/*
 * Traces Shift-click routing by menu slot number: 0 to 3 are the cosmetic slots, 4 onward the main
 * inventory, and 31 the first hotbar slot. Armor goes to its cosmetic slot while that slot is
 * free; other stacks move between main inventory and hotbar; a cosmetic piece goes back out to the
 * hotbar.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalriVan.TestGame;

import host.Launcher;

import java.util.Arrays;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.Test;

/** Job 7: Shift-click puts armor in its cosmetic slot, else moves between main inventory and hotbar; and back out. */
class CosmeticQuickMoveTest {
    @Test
    void shiftClickRoutes() throws Exception {
        Launcher game = TestGame.start();
        // Given in order into hotbar slots 31 to 34: helmet, helmet, chestplate, five sticks.
        for (String item : new String[] {"iron_helmet", "iron_helmet", "iron_chestplate", "stick 5"}) {
            game.run("give " + item);
        }
        Steps.open(game);
        ServerPlayer dev = game.server().localPlayer();
        AbstractContainerMenu menu = dev.containerMenu;

        // Hotbar columns are 18 pixels apart from x=159. The first helmet fills cosmetic 0; the
        // second finds it full and goes to main slot 4; the chestplate fills cosmetic 1; the
        // sticks go to main slot 5.
        game.run("click 159 180 shift");
        game.run("click 177 180 shift");
        game.run("click 195 180 shift");
        game.run("click 213 180 shift");
        assertEquals("minecraft:iron_helmet minecraft:iron_chestplate", Steps.slots(menu, 0, 1));
        assertEquals("minecraft:iron_helmet 5 minecraft:stick", Steps.slots(menu, 4, 5));
        assertEquals("[minecraft:iron_helmet, minecraft:iron_chestplate, -, -]",
                Arrays.toString(CosmeticArmorData.load(dev)));

        // 177,122 is main slot 5; the sticks come back to 31, the first empty hotbar slot.
        game.run("click 177 122 shift");
        assertEquals("- 5 minecraft:stick", Steps.slots(menu, 5, 31));

        game.run("click 10 78 shift");
        // The helmet lands in 39 although 32 to 34 are empty, so a move out of a cosmetic slot
        // fills the hotbar from its end.
        assertEquals("- minecraft:iron_helmet", Steps.slots(menu, 0, 39));
        assertEquals("-", CosmeticArmorData.load(dev)[0].toString());
    }
}
