package RalriVan.client.events;

import RalriVan.client.KeyBindings;
import RalriVan.client.gui.HudEditorContainerScreen;
import RalriVan.client.hud.HudEditorScreen;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.config.RCConfig;
import RalriVan.cosmetic.CosmeticArmorData;
import RalriVan.network.ArmorActionC2SPacket;
import RalriVan.network.ModMessages;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {
    /**
     * Key state from the previous tick. The editor toggles only on the up-to-down transition, so
     * holding the key does not flip it every tick.
     */
    private static boolean editorKeyWasDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the toggle logic runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Also guards the later call made on this same field.
        if (mc.f_91074_ == null) return;

        boolean isDown = KeyBindings.HUD_EDIT_KEY.m_90857_();
        if (isDown && !editorKeyWasDown) {
            // The same key closes whichever editor is open, or opens one when no screen is
            // showing. With any other screen open the press is ignored.
            if (mc.f_91080_ instanceof HudEditorScreen) {
                mc.f_91080_.m_7379_();
                mc.m_91152_(null);
            } else if (mc.f_91080_ instanceof HudEditorContainerScreen) {
                mc.f_91074_.m_6915_();
            } else if (mc.f_91080_ == null) {
                // With AUTO_OPEN_INVENTORY set, a packet asks the server to open the menu.
                // Otherwise the standalone editor opens locally.
                if (RCConfig.AUTO_OPEN_INVENTORY.get()) {
                    // Let the server open the menu
                    ModMessages.sendToServer(new ArmorActionC2SPacket(ArmorActionC2SPacket.OPEN_MENU));
                } else {
                    mc.m_91152_(new HudEditorScreen());
                }
            }
        }
        // Updated on every tick, even when no branch matched, so a press made over another screen
        // is used up and does not fire later.
        editorKeyWasDown = isDown;
    }

    @SubscribeEvent
    public static void onScreenResize(ScreenEvent.Init.Post event) {
        // Init.Post fires after every screen initializes, including on a resize, so HUD layouts
        // are recalculated against the current size.
        HudElementRegistry.recalculateAll();
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().f_46443_ && event.getEntity() instanceof Player player) {
            // Drops that player's client-side cosmetic entry by UUID. Logging out clears every
            // entry.
            CosmeticArmorData.removeClient(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        CosmeticArmorData.clearClient();
    }
}
