/*
 * Stores each player's four cosmetic armor stacks in the player's persistent NBT and keeps two
 * UUID-keyed caches beside it. save writes the NBT and replaces the server entry, and load reads
 * the NBT back. getServer fills the server cache lazily from load, and removeServer forces the
 * next read to go back to the NBT. The client cache holds only arrays handed to setCache. get
 * picks the client or server copy depending on the f_46443_ flag of the player's m_9236_() and
 * falls back to f_41583_.
 */
package RalriVan.cosmetic;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Per-player cosmetic stacks stored in Forge
 * getPersistentData()["PlayerPersisted"]["rc_cosmetic"], with a server-side
 * cache and a client-side cache of synced stacks.
 */
public class CosmeticArmorData {

    private static final String NBT_KEY = "rc_cosmetic";
    public static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST,
            EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * Filled only through setCache, so a player with no synced array has no entry; getCache,
     * hasCosmetic and get each handle that null case.
     */
    private static final Map<UUID, ItemStack[]> CLIENT_CACHE = new ConcurrentHashMap<>();
    /**
     * Entries are created by getServer or replaced by save, and dropped by removeServer.
     */
    private static final Map<UUID, ItemStack[]> SERVER_CACHE = new ConcurrentHashMap<>();

    public static ItemStack[] empty() {
        return new ItemStack[] {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    }

    /**
     * The indices match the order of SLOTS and of the arrays used here, with HEAD 0 to FEET 3; any
     * other slot gives -1, which get turns into f_41583_.
     */
    public static int indexOf(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD  -> 0;
            case CHEST -> 1;
            case LEGS  -> 2;
            case FEET  -> 3;
            default    -> -1;
        };
    }

    // ── Persistence (getPersistentData / PlayerPersisted) ────────────────────

    public static void save(Player player, ItemStack[] items) {
        // Also refresh the server cache so later reads see the new stacks
        // without re-reading the NBT.
        ItemStack[] copy = empty();
        CompoundTag tag = new CompoundTag();
        // The loop reads four entries, so items must have at least four elements.
        for (int i = 0; i < 4; i++) {
            // A null entry or one for which m_41619_ is true keeps the empty() value in copy and
            // gets no "s"+i key, which load later reads back as empty().
            if (items[i] != null && !items[i].m_41619_()) {
                copy[i] = items[i].m_41777_();
                tag.m_128365_("s" + i, copy[i].m_41739_(new CompoundTag()));
            }
        }
        // Replaces the whole rc_cosmetic compound, so keys left over from an earlier save
        // disappear.
        getOrCreatePersisted(player).m_128365_(NBT_KEY, tag);
        SERVER_CACHE.put(player.m_20148_(), copy);
    }

    public static ItemStack[] load(Player player) {
        ItemStack[] items = empty();
        CompoundTag persisted = getOrCreatePersisted(player);
        // With no rc_cosmetic key, all four results are the empty() values.
        if (persisted.m_128441_(NBT_KEY)) {
            CompoundTag tag = persisted.m_128469_(NBT_KEY);
            for (int i = 0; i < 4; i++) {
                if (tag.m_128441_("s" + i)) {
                    items[i] = ItemStack.m_41712_(tag.m_128469_("s" + i));
                }
            }
        }
        return items;
    }

    public static ItemStack[] getServer(Player player) {
        // The cached array itself is returned, so callers share it with later reads until save or
        // removeServer replaces the entry.
        return SERVER_CACHE.computeIfAbsent(player.m_20148_(), id -> load(player));
    }

    private static CompoundTag getOrCreatePersisted(Player player) {
        CompoundTag forge = player.getPersistentData();
        String key = "PlayerPersisted";
        // Creates the PlayerPersisted compound on first use, so both save and load can work on it.
        if (!forge.m_128441_(key)) {
            forge.m_128365_(key, new CompoundTag());
        }
        return forge.m_128469_(key);
    }

    /** Drops the cached server copy so the next read comes from the NBT. */
    public static void removeServer(UUID id) { SERVER_CACHE.remove(id); }

    public static void setCache(UUID id, ItemStack[] items) { CLIENT_CACHE.put(id, items); }

    /** Synced client copy, or empty stacks when none was received. */
    public static ItemStack[] getCache(UUID id) {
        ItemStack[] c = CLIENT_CACHE.get(id);
        return c != null ? c : empty();
    }

    public static void removeClient(UUID id) { CLIENT_CACHE.remove(id); }
    public static void clearClient()         { CLIENT_CACHE.clear(); }

    public static boolean hasCosmetic(UUID id) {
        ItemStack[] c = CLIENT_CACHE.get(id);
        if (c == null) return false;
        // True as soon as one stack is non-null and m_41619_ is false; a missing entry counts as
        // no cosmetic.
        for (ItemStack s : c) {
            if (s != null && !s.m_41619_()) return true;
        }
        return false;
    }

    public static ItemStack get(Player player, EquipmentSlot slot) {
        int idx = indexOf(slot);
        if (idx < 0) return ItemStack.f_41583_;
        // On the client-cache branch the lookup can return null when nothing was synced, which the
        // next line turns into f_41583_.
        ItemStack[] arr = player.m_9236_().f_46443_
                ? CLIENT_CACHE.get(player.m_20148_())
                : getServer(player);
        return arr != null && arr[idx] != null ? arr[idx] : ItemStack.f_41583_;
    }
}
