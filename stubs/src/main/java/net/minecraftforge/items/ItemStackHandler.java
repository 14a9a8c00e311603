// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected final List<ItemStack> stacks = new ArrayList<>();

    public ItemStackHandler(int size) {
        for (int i = 0; i < size; i++) stacks.add(ItemStack.f_41583_);
    }

    /**
     * An out-of-range slot throws the list's IndexOutOfBoundsException here, where Forge's handler
     * throws a RuntimeException naming the valid range.
     */
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack in = stacks.get(slot);
        if (amount <= 0 || in.m_41619_()) return ItemStack.f_41583_;
        int take = Math.min(amount, in.getMaxStackSize());
        ItemStack out = in.m_41777_();
        out.setCount(Math.min(take, in.m_41613_()));
        if (!simulate) {
            ItemStack rest = in.m_41777_();
            rest.shrink(out.m_41613_());
            stacks.set(slot, rest.m_41619_() ? ItemStack.f_41583_ : rest);
            onContentsChanged(slot);
        }
        return out;
    }

    public int getSlotLimit(int slot) { return 64; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    protected void onContentsChanged(int slot) {}
}
