// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package host;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The integrated server: players in two dimensions, their saved data, menus and death. */
public class Server {
    /**
     * Saved player data lives only in this map while the process runs; the game writes it to the
     * world's playerdata folder.
     */
    private record Saved(CompoundTag data, Inventory inventory, String dimension) {}

    public final GameRules rules = new GameRules();
    private final Map<String, ServerLevel> levels = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Saved> saved = new HashMap<>();
    private final Map<String, Integer> undelivered = new HashMap<>();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final Minecraft client;
    private UUID localId;
    private int containerCounter;

    public Server(Minecraft client) {
        this.client = client;
        for (String d : List.of("minecraft:overworld", "minecraft:the_nether")) levels.put(d, new ServerLevel(d, rules));
    }

    public void execute(Runnable r) { tasks.add(r); }

    public boolean runTasks() {
        boolean ran = false;
        for (Runnable r; (r = tasks.poll()) != null; ran = true) r.run();
        return ran;
    }

    /**
     * One counter is shared by all players; in the game each ServerPlayer keeps its own, cycling 1
     * to 100 the same way.
     */
    public int nextContainerId() { return containerCounter = containerCounter % 100 + 1; }

    public List<ServerPlayer> players() { return List.copyOf(players); }

    public ServerPlayer localPlayer() { return find(localId); }

    public ServerPlayer find(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public ServerPlayer byName(String name) {
        for (ServerPlayer p : players) if (p.getScoreboardName().equals(name)) return p;
        return null;
    }

    private List<Player> othersIn(ServerPlayer sp) {
        List<Player> out = new ArrayList<>();
        for (ServerPlayer p : players) if (p != sp && p.m_9236_() == sp.m_9236_()) out.add(p);
        return out;
    }

    /** The entity itself, when it is a player, and every player in its dimension. */
    public List<ServerPlayer> trackingAndSelf(Entity e) {
        List<ServerPlayer> out = new ArrayList<>();
        if (e instanceof ServerPlayer sp) out.add(sp);
        // Every player in the same dimension counts as tracking, with no distance check, unlike
        // the game's chunk-based tracking.
        for (ServerPlayer p : players) if (p != e && p.m_9236_() == e.m_9236_()) out.add(p);
        return out;
    }

    public void countUndelivered(ServerPlayer p, Object msg) {
        int n = undelivered.merge(p.getScoreboardName(), 1, Integer::sum);
        Game.print(msg.getClass().getSimpleName() + " to " + p.getScoreboardName() + ": no client here (" + n + " so far)");
    }

    public int undeliveredTo(String name) { return undelivered.getOrDefault(name, 0); }

    // ---- menus ----

    public void handleContainerClose(UUID id) {
        ServerPlayer sp = find(id);
        if (sp != null) sp.doCloseContainer();
    }

    public void handleClick(UUID id, int containerId, int slotId, int button, ClickType type) {
        ServerPlayer sp = find(id);
        if (sp == null || sp.containerMenu.containerId != containerId) return;
        sp.containerMenu.clicked(slotId, button, type, sp);
        syncToClient(sp);
    }

    /** Sends the player's inventory and open menu to its client, which takes what differs. */
    public void syncToClient(ServerPlayer sp) {
        if (!sp.hasClient) return;
        List<ItemStack> inv = new ArrayList<>();
        for (int i = 0; i < sp.getInventory().getContainerSize(); i++) inv.add(sp.getInventory().getItem(i).m_41777_());
        AbstractContainerMenu menu = sp.containerMenu;
        List<ItemStack> slots = new ArrayList<>();
        for (Slot s : menu.f_38839_) slots.add(s.m_7993_().m_41777_());
        int containerId = menu.containerId;
        ItemStack carried = menu.getCarried().m_41777_();
        client.execute(() -> client.applyServerState(inv, containerId, slots, carried));
    }

    /**
     * Only closes menus that are no longer valid; the game's player tick also broadcasts menu
     * changes every tick, so here clients see changes only where syncToClient is called.
     */
    public void tick() {
        for (ServerPlayer sp : players()) {
            if (sp.containerMenu != sp.inventoryMenu && !sp.containerMenu.m_6875_(sp)) sp.m_6915_();
        }
    }

    // ---- players coming and going ----

    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public ServerPlayer login(String name, boolean hasClient) {
        UUID id = uuidOf(name);
        Saved s = saved.get(id);
        ServerLevel level = levels.get(s != null ? s.dimension : "minecraft:overworld");
        ServerPlayer sp = new ServerPlayer(level, id, name, hasClient);
        if (s != null) {
            sp.setPersistentData(s.data.copy());
            sp.getInventory().replaceWith(s.inventory);
        }
        players.add(sp);
        if (hasClient) {
            localId = id;
            client.joinWorld(level.dimension(), rules, id, name, othersIn(sp));
            syncToClient(sp);
        } else if (localPlayer() != null && localPlayer().m_9236_() == level) {
            client.addRemote(sp);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
        startTracking(sp);
        Game.print(name + " joined " + level.dimension());
        return sp;
    }

    private void startTracking(ServerPlayer sp) {
        for (Player o : othersIn(sp)) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(o, sp));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(sp, o));
        }
    }

    public void logout(ServerPlayer sp) {
        if (sp.hasClient) client.leaveWorld();
        sp.doCloseContainer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(sp));
        saved.put(sp.m_20148_(), new Saved(sp.getPersistentData().copy(), copyOf(sp.getInventory(), sp), sp.m_9236_().dimension()));
        players.remove(sp);
        ServerPlayer local = localPlayer();
        if (!sp.hasClient && local != null && local.m_9236_() == sp.m_9236_()) client.removeFromLevel(sp.m_20148_());
        Game.print(sp.getScoreboardName() + " left");
    }

    private static Inventory copyOf(Inventory inv, Player owner) {
        Inventory c = new Inventory(owner);
        c.replaceWith(inv);
        return c;
    }

    public void die(ServerPlayer sp) {
        if (!sp.m_6084_()) {
            Game.print(sp.getScoreboardName() + " is already dead");
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(sp))) {
            Game.print(sp.getScoreboardName() + "'s death was canceled");
            return;
        }
        sp.setAlive(false);
        Game.print(sp.getScoreboardName() + " died");
        if (!rules.m_46207_(GameRules.f_46133_)) {
            Inventory inv = sp.getInventory();
            for (int i = 0; i < inv.getContainerSize(); i++) sp.m_7197_(inv.getItem(i), true, false);
            inv.clearContent();
        }
        syncToClient(sp);
    }

    /** A new player object: Forge copies only "PlayerPersisted"; the inventory stays with keepInventory. */
    public void respawn(ServerPlayer old) {
        if (old.m_6084_()) {
            Game.print(old.getScoreboardName() + " is alive");
            return;
        }
        // Respawn is always in the overworld, ignoring beds and respawn anchors.
        ServerLevel level = levels.get("minecraft:overworld");
        moveTo(old, level, rules.m_46207_(GameRules.f_46133_));
        Game.print(old.getScoreboardName() + " respawned in " + level.dimension());
    }

    public void changeDimension(ServerPlayer old) {
        String to = old.m_9236_().dimension().equals("minecraft:overworld") ? "minecraft:the_nether" : "minecraft:overworld";
        moveTo(old, levels.get(to), true);
        Game.print(old.getScoreboardName() + " is now in " + to);
    }

    private void moveTo(ServerPlayer old, ServerLevel level, boolean keepInventory) {
        boolean dimension = old.m_6084_();
        old.doCloseContainer();
        // A new player object is made for dimension changes too, where the game moves the same
        // ServerPlayer, and no PlayerEvent.Clone is posted, which Forge fires on respawn.
        ServerPlayer sp = new ServerPlayer(level, old.m_20148_(), old.getScoreboardName(), old.hasClient);
        if (dimension) {
            sp.setPersistentData(old.getPersistentData());
        } else if (old.getPersistentData().m_128441_("PlayerPersisted")) {
            sp.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").copy());
        }
        if (keepInventory) sp.getInventory().replaceWith(old.getInventory());
        players.set(players.indexOf(old), sp);
        ServerPlayer local = localPlayer();
        if (sp.hasClient) {
            client.replaceLevel(level.dimension(), rules, othersIn(sp));
            syncToClient(sp);
        } else if (local != null) {
            client.removeFromLevel(sp.m_20148_());
            if (local.m_9236_() == level) client.addRemote(sp);
        }
        MinecraftForge.EVENT_BUS.post(dimension ? new PlayerEvent.PlayerChangedDimensionEvent(sp) : new PlayerEvent.PlayerRespawnEvent(sp));
        startTracking(sp);
    }
}
