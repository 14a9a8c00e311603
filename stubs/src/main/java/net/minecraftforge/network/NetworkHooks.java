// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.network;

import host.Game;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    /** Opens the server menu, then has the client build its menu through the menu type and show its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        if (player.containerMenu != player.inventoryMenu) player.m_6915_();
        int id = Game.server().nextContainerId();
        AbstractContainerMenu menu = provider.createMenu(id, player.getInventory(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        MenuType<?> type = menu.getType();
        Component title = provider.getDisplayName();
        byte[] extra = new FriendlyByteBuf().toByteArray();
        if (player.hasClient) Game.client().execute(() -> Game.client().openMenu(type, id, title, new FriendlyByteBuf(extra)));
    }
}
