/*
 * Forge event handlers keep the stored cosmetics and every client's copy in step. On death the
 * stacks read from the NBT are handed out and the store is cleared. Login and respawn drop the
 * server cache and rebroadcast, so the next getServer reloads from the NBT. A dimension change
 * rebroadcasts, and start-tracking sends one tracked player's stacks to one tracker. syncToAll
 * goes through getServer, so it sends whatever the cache holds or has just reloaded.
 */
package RalriVan.events;

import RalriVan.config.RCCommonConfig;
import RalriVan.cosmetic.CosmeticArmorData;
import RalriVan.network.CosmeticSyncS2CPacket;
import RalriVan.network.ModMessages;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ServerEvents {

    /**
     * LOWEST priority makes this run after handlers at higher priorities.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        if (!RCCommonConfig.DROP_COSMETICS_ON_DEATH.get()) return;

        // With keepInventory on, the cosmetics stay with the player.
        boolean keep = sp.m_9236_().m_46469_().m_46207_(GameRules.f_46133_);
        if (keep) return;

        // Reads the NBT directly rather than the server cache.
        ItemStack[] items = CosmeticArmorData.load(sp);
        for (ItemStack item : items) {
            // Only stacks for which m_41619_ is false are passed on, each through m_41777_ to
            // m_7197_.
            if (!item.m_41619_()) {
                sp.m_7197_(item.m_41777_(), true, false);
            }
        }
        // Saving empty() clears both the NBT and the server cache, so the same stacks are not
        // handed out again; the sync then sends the empty array.
        CosmeticArmorData.save(sp, CosmeticArmorData.empty());
        syncToAll(sp);
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Drops any cache entry left under this UUID, so the sync below reloads from this
            // player's NBT.
            CosmeticArmorData.removeServer(sp.m_20148_());
            syncToAll(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Frees the cache entry; the NBT remains the stored copy.
            CosmeticArmorData.removeServer(sp.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Reloads from the NBT of this ServerPlayer before resending.
            CosmeticArmorData.removeServer(sp.m_20148_());
            syncToAll(sp);
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) syncToAll(sp);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Both the tracked entity and the tracker must be server players; otherwise nothing is
        // sent.
        if (!(event.getTarget() instanceof ServerPlayer tracked)
                || !(event.getEntity() instanceof ServerPlayer tracker)) return;
        // Only the tracker receives the packet, since the others already track this player.
        ModMessages.sendToPlayer(tracker,
                new CosmeticSyncS2CPacket(tracked.m_20148_(), CosmeticArmorData.getServer(tracked)));
    }

    private static void syncToAll(ServerPlayer sp) {
        ModMessages.sendToTrackingAndSelf(sp,
                new CosmeticSyncS2CPacket(sp.m_20148_(), CosmeticArmorData.getServer(sp)));
    }
}
