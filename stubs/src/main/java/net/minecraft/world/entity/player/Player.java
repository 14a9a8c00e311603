// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.UUID;

import host.Game;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    /** The open menu: inventoryMenu while no other is open. */
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private boolean creative;

    protected Player(Level level, UUID uuid, String name) { super(level, uuid, name); }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.getItem(index(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(index(slot), stack);
    }

    private static int index(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> 0;
            case OFFHAND -> 40;
            default -> 36 + slot.getIndex();
        };
    }

    /** drop: on the server the stack leaves the player as an item in the world, which is printed. */
    public void m_7197_(ItemStack stack, boolean dropAround, boolean includeThrower) {
        if (stack.m_41619_() || m_9236_().m_5776_()) return;
        Game.print(getScoreboardName() + " dropped " + stack);
    }

    /** isCreative */
    public boolean m_7500_() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    /** closeContainer */
    public void m_6915_() { containerMenu = inventoryMenu; }
}
