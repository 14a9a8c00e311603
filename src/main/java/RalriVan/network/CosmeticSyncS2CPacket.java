/*
 * Carries one player's four item stacks from server to client. The first constructor fills it on
 * the server, encode writes the UUID and then the four stacks, and the buffer constructor reads
 * them back in that same order. handle then passes them to CosmeticArmorData.setCache on the
 * client's main thread.
 */
package RalriVan.network;

import RalriVan.cosmetic.CosmeticArmorData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class CosmeticSyncS2CPacket {
    private final UUID playerUUID;
    private final ItemStack[] items;

    public CosmeticSyncS2CPacket(UUID uuid, ItemStack[] items) {
        this.playerUUID = uuid;
        this.items = new ItemStack[4];
        // Exactly four entries are read, so the given array must hold at least four. Any null
        // entry becomes ItemStack.f_41583_.
        for (int i=0; i<4; i++) this.items[i] = items[i] != null ? items[i].m_41777_() : ItemStack.f_41583_;
    }

    public CosmeticSyncS2CPacket(FriendlyByteBuf buf) {
        this.playerUUID = buf.m_130259_();
        this.items = new ItemStack[4];
        for (int i=0; i<4; i++) this.items[i] = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(playerUUID);
        for (int i=0; i<4; i++) buf.m_130055_(items[i]);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            CosmeticArmorData.setCache(playerUUID, items);
        });
        ctx.get().setPacketHandled(true);
    }
}
