package RalriVan.client.render;

import RalriVan.config.RCConfig;
import RalriVan.cosmetic.CosmeticArmorData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Renders the player's cosmetic armor while leaving the vanilla armor untouched.
 *
 * For each rendered player, the cosmetic items are swapped into the armor slots just
 * for the duration of rendering (set before, restored after). The real items are
 * stashed per player and put back after rendering.
 */
public class CosmeticRenderHandler {
    /**
     * One backup per player, holding the real armor between Pre and its restore in Post or the
     * next client tick.
     */
    private static final Map<UUID, ItemStack[]> ORIGINALS = new HashMap<>();
    private static final EquipmentSlot[] SLOTS = CosmeticArmorData.SLOTS;

    /**
     * LOWEST: run last among Pre listeners so we capture the real armor (not
     * something overridden earlier). This event is deliberately not cancelled.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPre(RenderPlayerEvent.Pre event) {
        if (!RCConfig.RENDER_COSMETIC_ARMOR.get()) return;

        Player player = event.getEntity();
        UUID uuid = player.m_20148_();
        if (!CosmeticArmorData.hasCosmetic(uuid)) return;

        ItemStack[] cosmetic = CosmeticArmorData.getCache(uuid);
        // Indexed the same as SLOTS. Both SLOTS and the cosmetic cache are read at indices 0 to 3.
        ItemStack[] backup = new ItemStack[4];

        for (int i = 0; i < 4; i++) {
            // The backup is taken before the swap so it holds the real item, even for slots that
            // stay unchanged.
            backup[i] = player.m_6844_(SLOTS[i]);
            if (!cosmetic[i].m_41619_()) {
                player.m_8061_(SLOTS[i], cosmetic[i]);
            }
            // Empty cosmetic slot leaves the vanilla armor visible.
        }

        ORIGINALS.put(uuid, backup);
    }

    /**
     * HIGHEST: run first among Post listeners so the vanilla armor is restored before
     * any other handler observes the player for this frame. receiveCanceled ensures
     * restore still runs if the event was cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onRenderPost(RenderPlayerEvent.Post event) {
        restore(event.getEntity());
    }

    /**
     * Safety net for cases where Post never fired: at the start of every client tick,
     * any still-stashed player is restored to their real armor, then the stash is
     * cleared. A no-op when the map is empty.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs only once per tick, in the START phase, and does nothing while nothing is stashed.
        if (event.phase != TickEvent.Phase.START || ORIGINALS.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            for (Player p : mc.f_91073_.m_6907_()) {
                restore(p);
            }
        }
        // Entries for players no longer in the level, or with no level loaded, are dropped here
        // without being restored.
        ORIGINALS.clear();
    }

    private static void restore(Player player) {
        // Removing the entry makes a second restore a no-op. Players that were never stashed are
        // left untouched.
        ItemStack[] backup = ORIGINALS.remove(player.m_20148_());
        if (backup == null) return;
        for (int i = 0; i < 4; i++) {
            player.m_8061_(SLOTS[i], backup[i]);
        }
    }
}
