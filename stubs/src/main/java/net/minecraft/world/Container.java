// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack stack);

    default ItemStack removeItem(int index, int count) {
        ItemStack s = getItem(index);
        ItemStack taken = s.split(count);
        if (s.m_41619_()) setItem(index, ItemStack.f_41583_);
        setChanged();
        return taken;
    }

    default int getMaxStackSize() { return 64; }
    default void setChanged() {}
}
