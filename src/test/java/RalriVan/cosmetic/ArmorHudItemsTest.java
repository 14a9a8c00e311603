/*
 * Helmet and boots are put on through the screen, and a player named Steve joins and gets a
 * chestplate through the API. The frame must show only the two local items, in slots 18 px apart
 * starting at x 8, with faded placeholders for the chestplate and leggings slots.
 */
package RalriVan.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalriVan.TestGame;

import host.Launcher;

import java.util.List;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Job 11: the armor HUD in game shows the local player's cosmetic items, faded placeholders for the rest. */
class ArmorHudItemsTest {
    @Test
    void armorHudShowsOwnCosmeticsAndPlaceholders() throws Exception {
        Launcher game = TestGame.start();
        Steps.wearViaScreen(game, "iron_helmet", "iron_boots");
        game.run("join Steve");
        // Steve's chestplate in slot 1 is not the local player's, so the chestplate slot keeps its
        // placeholder.
        Steps.wearViaApi(game.server().byName("Steve"), 1, Items.IRON_CHESTPLATE);

        List<String> frame = game.show();
        assertEquals(List.of("item minecraft:iron_helmet 8,76 16x16", "item minecraft:iron_boots 62,76 16x16"),
                TestGame.lines(frame, "item "));
        assertEquals(List.of(
                "blit minecraft:textures/item/empty_armor_slot_chestplate.png 26,76 16x16 tint 1,1,1,0.3",
                "blit minecraft:textures/item/empty_armor_slot_leggings.png 44,76 16x16 tint 1,1,1,0.3"),
                TestGame.lines(frame, "empty_armor_slot"));
    }
}
