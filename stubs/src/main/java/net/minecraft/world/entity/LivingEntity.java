// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, UUID uuid, String name) { super(level, uuid, name); }

    /** getItemBySlot */
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    /** setItemSlot */
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
}
