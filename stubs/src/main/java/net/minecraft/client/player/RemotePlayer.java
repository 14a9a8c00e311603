// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** Another player as this client sees it. */
public class RemotePlayer extends Player {
    public RemotePlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }
}
