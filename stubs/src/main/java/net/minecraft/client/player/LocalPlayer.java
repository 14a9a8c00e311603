// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.player;

import java.util.UUID;

import host.Game;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

    /** closeContainer: tells the server, then closes the menu and the screen here. */
    @Override
    public void m_6915_() {
        UUID id = m_20148_();
        Game.server().execute(() -> Game.server().handleContainerClose(id));
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }
}
