/*
 * Registers the cosmetic armor menu type under the "rc" namespace. IForgeMenuType.create uses the
 * constructor that takes a FriendlyByteBuf, which is the one the client side builds with.
 */
package RalriVan.init;

import RalriVan.menu.CosmeticArmorMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "rc");

    public static final RegistryObject<MenuType<CosmeticArmorMenu>> COSMETIC_ARMOR_MENU =
            MENUS.register("cosmetic_armor", () -> IForgeMenuType.create(CosmeticArmorMenu::new));
}
