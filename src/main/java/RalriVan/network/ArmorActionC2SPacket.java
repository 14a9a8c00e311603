package RalriVan.network;

import RalriVan.menu.CosmeticArmorMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class ArmorActionC2SPacket {
    /** Action 1 opens the cosmetic armor menu for the sender. */
    public static final int OPEN_MENU = 1;

    private final int action;

    public ArmorActionC2SPacket(int action) {
        this.action = action;
    }

    public ArmorActionC2SPacket(FriendlyByteBuf buf) {
        this.action = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(action);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The menu is opened on the main thread; the client builds its side through the menu type.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null || action != OPEN_MENU) return;
            NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                    (id, inv, p) -> new CosmeticArmorMenu(id, inv),
                    Component.m_237115_("menu.rc.cosmetic_armor")));
        });
        ctx.get().setPacketHandled(true);
    }
}
