// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** hasBindingCurse */
    public static boolean m_44920_(ItemStack stack) {
        return stack.getTag() != null && stack.getTag().getInt("BindingCurse") == 1;
    }
}
