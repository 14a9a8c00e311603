// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import host.Game;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Whether a client in this process plays this player; others are players that joined from elsewhere. */
    public final boolean hasClient;

    public ServerPlayer(ServerLevel level, UUID uuid, String name, boolean hasClient) {
        super(level, uuid, name);
        this.hasClient = hasClient;
    }

    /** closeContainer: closes the menu here and tells the client to close its screen. */
    @Override
    public void m_6915_() {
        doCloseContainer();
        if (hasClient) Game.client().execute(Game.client()::closeContainerFromServer);
    }

    public void doCloseContainer() {
        if (containerMenu != inventoryMenu) containerMenu.m_6877_(this);
        containerMenu = inventoryMenu;
    }
}
