/*
 * Client-only mod-bus setup. Client setup registers the two built-in HUD elements. It then queues
 * main-thread work that installs the config screen factory, loads saved HUD positions and binds
 * the cosmetic armor menu type to HudEditorContainerScreen. Finally it subscribes the overlay,
 * client event and cosmetic render handlers to the Forge bus. Key mappings are registered in their
 * own mod-bus event.
 */
package RalriVan.client;

import RalriVan.RalriVanMod;
import RalriVan.client.events.ClientEvents;
import RalriVan.client.gui.HudEditorContainerScreen;
import RalriVan.client.gui.RCConfigScreen;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.client.hud.HudRenderOverlay;
import RalriVan.client.hud.elements.ArmorHudElement;
import RalriVan.client.hud.elements.InventoryHudElement;
import RalriVan.client.render.CosmeticRenderHandler;
import RalriVan.init.ModMenus;
import RalriVan.util.RL;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = RalriVanMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * The elements are registered synchronously before the queued block runs, so they already
     * exist when saved positions are loaded.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Register built-in HUD elements
        HudElementRegistry.register(new ArmorHudElement(RL.of(RalriVanMod.MODID, "armor_hud"), "Armor HUD", 0.01, 0.3, 79, 25));
        HudElementRegistry.register(new InventoryHudElement(RL.of(RalriVanMod.MODID, "inventory"), "Inventory", 0.35, 0.15));

        // enqueueWork defers this block to the main thread after the parallel setup phase, where
        // screen and menu registration can run.
        event.enqueueWork(() -> {
            // Config screen
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new RCConfigScreen(parent)));

            // Load saved HUD positions
            HudPositionStorage.load();
            // Called after load, so it works on whatever positions load has just read.
            HudPositionStorage.syncDynamic();

            // Register the container screen for the cosmetic armor menu
            MenuScreens.m_96206_(
                ModMenus.COSMETIC_ARMOR_MENU.get(),
                (menu, inv, title) -> new HudEditorContainerScreen(menu, inv, title)
            );
        });

        // Register HUD render overlay
        MinecraftForge.EVENT_BUS.register(HudRenderOverlay.class);

        // Register client events (keybind toggle, tick)
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);

        // Register cosmetic armor render handler
        MinecraftForge.EVENT_BUS.register(CosmeticRenderHandler.class);
    }

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent e) {
        // Registering the mapping here lets it be rebound in controls; ClientEvents only polls its
        // state.
        e.register(KeyBindings.HUD_EDIT_KEY);
    }
}
