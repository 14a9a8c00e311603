// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import host.Game;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Messages are encoded to bytes, and the receiving side decodes them and runs their handler. */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() { return name; }
    public int messageCount() { return byId.size(); }

    /** Both sides here run the same channel, so each must accept the other's version. */
    public boolean versionsMatch() {
        return clientAccepted.test(version.get()) && serverAccepted.test(version.get());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
        /** The handler runs on the receiving side's main thread, which is where packets are handled here. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }

        public void add() {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate message id " + id + " on " + name);
            Message<M> m = new Message<>(id, type, direction, encoder, decoder, consumer);
            byId.put(id, m);
            byType.put(type, m);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M msg) {
        Message<M> m = (Message<M>) byType.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(m.id);
        m.encoder.accept(msg, buf);
        return buf.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        Message<M> m = (Message<M>) byId.get(buf.readByte());
        if (m == null) throw new IllegalStateException("Unknown message id on " + name);
        M msg = m.decoder.apply(buf);
        if (m.direction != direction) {
            Game.print("Received invalid message " + m.type.getSimpleName() + " on channel " + name + " going " + direction);
            return;
        }
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        m.consumer.accept(msg, () -> ctx);
    }

    public void sendToServer(Object msg) {
        byte[] bytes = encode(msg);
        // The sender is always the server's local player rather than the player whose connection
        // carried the message, as it would be in Forge.
        Game.server().execute(() -> receive(bytes, NetworkDirection.PLAY_TO_SERVER, Game.server().localPlayer()));
    }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        byte[] bytes = encode(msg);
        for (ServerPlayer p : target.players().get()) {
            // Forge writes to each player's connection, but here only a player the local client
            // plays receives the bytes; any other player is only counted by the server.
            if (p.hasClient && Game.client().plays(p)) Game.client().execute(() -> receive(bytes, NetworkDirection.PLAY_TO_CLIENT, null));
            else Game.server().countUndelivered(p, msg);
        }
    }
}
