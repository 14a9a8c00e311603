package RalriVan.api;

import RalriVan.cosmetic.CosmeticArmorData;
import RalriVan.network.CosmeticSyncS2CPacket;
import RalriVan.network.ModMessages;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Convenience helpers for other mods that need to take the cosmetic armor
 * layer into account. Feature checks should go through {@link #findWorn}
 * (or at least consider {@link #getCosmetic}) instead of only reading the
 * real armor slot.
 */
public final class CosmeticArmorAPI {
    private CosmeticArmorAPI() {}

    /** The cosmetic item in the given slot (empty if none). */
    public static ItemStack getCosmetic(Player player, EquipmentSlot slot) {
        return CosmeticArmorData.get(player, slot);
    }

    /** The real worn item wins; a matching cosmetic item counts as worn otherwise. */
    public static ItemStack findWorn(Player player, EquipmentSlot slot, Predicate<ItemStack> filter) {
        // The filter is called only on stacks that fail m_41619_, and the real slot is tested
        // before the cosmetic one.
        ItemStack real = player.m_6844_(slot);
        if (!real.m_41619_() && filter.test(real)) return real;
        ItemStack cosmetic = getCosmetic(player, slot);
        if (!cosmetic.m_41619_() && filter.test(cosmetic)) return cosmetic;
        // Neither slot matched; isWearing treats this result as not wearing.
        return ItemStack.f_41583_;
    }

    public static boolean isWearing(Player player, EquipmentSlot slot, Predicate<ItemStack> filter) {
        return !findWorn(player, slot, filter).m_41619_();
    }

    /**
     * Save the player's cosmetic armor and sync it to the player and everyone
     * tracking them (call after mutating {@link CosmeticArmorData#getServer}).
     */
    public static void markChanged(Player player) {
        // On the client this returns silently, so saving and syncing happen only on the server.
        if (!(player instanceof ServerPlayer sp)) return;
        ItemStack[] items = CosmeticArmorData.getServer(sp);
        CosmeticArmorData.save(sp, items);
        // The sync is keyed by the player's m_20148_, the same key clients use to drop their
        // cached entry when the player leaves.
        ModMessages.sendToTrackingAndSelf(sp, new CosmeticSyncS2CPacket(sp.m_20148_(), CosmeticArmorData.getServer(sp)));
    }
}
