/*
 * Sets up the mod's single network channel, registers its two packet types and offers send helpers
 * for both directions. register must run before any send. Each message takes its id from the
 * shared counter in registration order: ArmorActionC2SPacket gets 0 and CosmeticSyncS2CPacket gets
 * 1.
 */
package RalriVan.network;

import RalriVan.util.RL;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Client and server both accept a peer only if its version string equals VER, so any change
     * here has to ship on both sides together.
     */
    private static final String VER = "2";

    // Use the explicit rc:main namespaced id
    public static final SimpleChannel INSTANCE =
            NetworkRegistry.newSimpleChannel(
                    RL.of("rc", "main"),     // <- explicit namespace
                    () -> VER,
                    VER::equals,
                    VER::equals
            );

    /**
     * Calling register a second time would go on counting and hand out ids 2 and 3.
     */
    private static int id = 0;

    public static void register() {
        INSTANCE.messageBuilder(ArmorActionC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ArmorActionC2SPacket::encode)
                .decoder(ArmorActionC2SPacket::new)
                .consumerMainThread(ArmorActionC2SPacket::handle)
                .add();

        INSTANCE.messageBuilder(CosmeticSyncS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CosmeticSyncS2CPacket::encode)
                .decoder(CosmeticSyncS2CPacket::new)
                .consumerMainThread(CosmeticSyncS2CPacket::handle)
                .add();
    }

    public static void sendToServer(Object msg) { INSTANCE.sendToServer(msg); }
    public static void sendToPlayer(ServerPlayer p, Object msg) { INSTANCE.send(
            PacketDistributor.PLAYER.with(() -> p), msg); }
    /**
     * Sends to every client tracking p and also to p itself.
     */
    public static void sendToTrackingAndSelf(ServerPlayer p, Object msg) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p), msg);
    }
}
