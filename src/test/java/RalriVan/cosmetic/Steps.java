package RalriVan.cosmetic;

import RalriVan.api.CosmeticArmorAPI;

import host.Launcher;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Steps the cosmetic tests share: the player's way into the cosmetic screen, and cosmetics put on two ways. */
final class Steps {
    private Steps() {}

    /** H, then S in the editor, then the wait for the inventory panel to grow in. */
    static void open(Launcher game) {
        game.run("key H");
        game.run("key S");
        game.run("wait 300");
    }

    /** Gives the pieces (into an empty hotbar), Shift-clicks them into their cosmetic slots and closes with E. */
    static void wearViaScreen(Launcher game, String... items) {
        for (String item : items) game.run("give " + item);
        open(game);
        for (int i = 0; i < items.length; i++) game.run("click " + (159 + i * 18) + " 180 shift");
        game.run("key E");
        game.run("wait 300");
    }

    /** As another mod does: writes into the server copy, then markChanged. */
    static void wearViaApi(ServerPlayer player, int slot, Item item) {
        CosmeticArmorData.getServer(player)[slot] = new ItemStack(item, 1);
        CosmeticArmorAPI.markChanged(player);
    }

    /** The stacks in the given menu slots, space-separated ("-" for empty). */
    static String slots(AbstractContainerMenu menu, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() == 0 ? "" : " ").append(menu.f_38839_.get(id).m_7993_());
        return s.toString();
    }
}
