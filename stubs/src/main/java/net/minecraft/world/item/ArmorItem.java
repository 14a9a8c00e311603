// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    private final EquipmentSlot slot;

    public ArmorItem(ResourceLocation id, EquipmentSlot slot) {
        super(id, 1);
        this.slot = slot;
    }

    @Override public EquipmentSlot m_40402_() { return slot; }
}
