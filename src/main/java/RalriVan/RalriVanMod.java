/*
 * Entry point of the mod. The constructor registers the menu registry on the mod event bus and
 * calls the two config registration hooks. It adds the config event and common-setup listeners,
 * then subscribes this instance and ServerEvents to the global Forge bus. Network messages are
 * registered later, during common setup.
 */
package RalriVan;

import RalriVan.config.RCCommonConfig;
import RalriVan.config.RCConfig;
import RalriVan.events.ServerEvents;
import RalriVan.init.ModMenus;
import RalriVan.network.ModMessages;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RalriVanMod.MODID)
public class RalriVanMod {
    /**
     * Namespace used for resource ids, key names and the key category elsewhere in the mod.
     */
    public static final String MODID = "rc";
    private static final Logger LOGGER = LogUtils.getLogger();

    public RalriVanMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModMenus.MENUS.register(modEventBus);

        RCConfig.register();
        RCCommonConfig.register();

        modEventBus.addListener(RCConfig::onConfigEvent);
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(ServerEvents.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("RalriVan API Initialized successfully");
        // Runs in common setup rather than in the constructor, so messages are registered only
        // after the constructor has wired the buses.
        ModMessages.register();
    }
}
