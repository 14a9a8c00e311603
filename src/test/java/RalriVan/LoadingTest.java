/*
 * A fresh game is started and checked for everything loading sets up: the menu type, both TOML
 * files with a default value each, one rc:main channel with two messages, the H key mapping, both
 * HUD elements and the config-screen extension point. It also checks that the cosmetic armor menu
 * opens as a HudEditorContainerScreen and that the armor HUD is drawn in the first frame.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.client.gui.HudEditorContainerScreen;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.init.ModMenus;
import RalriVan.menu.CosmeticArmorMenu;
import RalriVan.util.RL;

import host.Launcher;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Job 1: the mod as the launcher loads it has registered everything it sets up. */
class LoadingTest {
    @Test
    void loadingRegistersMenuConfigsChannelKeyHudsAndScreens() throws Exception {
        Launcher game = TestGame.start();

        assertEquals(ModMenus.COSMETIC_ARMOR_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(RL.of("rc:cosmetic_armor")));
        assertTrue(TestGame.read("ralrivan-client.toml").contains("autoOpenInventory = false"));
        assertTrue(TestGame.read("ralrivan-common.toml").contains("dropCosmeticsOnDeath = true"));
        assertEquals(1, NetworkRegistry.CHANNELS.size());
        assertEquals("rc:main", NetworkRegistry.CHANNELS.get(0).getName().toString());
        // This counts the messages on the one channel, so registering another packet changes the
        // expected value.
        assertEquals(2, NetworkRegistry.CHANNELS.get(0).messageCount());
        assertTrue(game.client().keyMappings.stream()
                .anyMatch(k -> k.getName().equals("key.rc.hud_editor") && k.getKey() == 'H'));
        assertNotNull(HudElementRegistry.get(RL.of("rc:armor_hud")));
        assertNotNull(HudElementRegistry.get(RL.of("rc:inventory")));
        assertTrue(game.mod.extensionPoints.containsKey(ConfigScreenHandler.ConfigScreenFactory.class));

        Inventory inv = game.client().f_91074_.getInventory();
        assertInstanceOf(HudEditorContainerScreen.class, MenuScreens.create(ModMenus.COSMETIC_ARMOR_MENU.get(),
                new CosmeticArmorMenu(1, inv), inv, Component.m_237113_("t")));
        // The overlay draws the armor HUD in game.
        assertFalse(TestGame.lines(game.show(), "blit rc:textures/gui/customization_armor.png").isEmpty());
    }
}
