// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.network;

import host.Game;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean handled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The player who sent it; null on the client. */
        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean handled) { this.handled = handled; }

        /** Runs the work on the receiving side's main thread. */
        public void enqueueWork(Runnable work) {
            if (direction == NetworkDirection.PLAY_TO_SERVER) Game.server().execute(work);
            else Game.client().execute(work);
        }
    }
}
