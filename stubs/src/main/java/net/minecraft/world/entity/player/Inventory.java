// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 0-8 hotbar, 9-35 main, 36-39 armor (36 feet ... 39 head), 40 offhand. */
public class Inventory implements Container {
    /** player */
    public final Player f_35978_;
    private final List<ItemStack> items = new ArrayList<>();

    public Inventory(Player player) {
        f_35978_ = player;
        for (int i = 0; i < 41; i++) items.add(ItemStack.f_41583_);
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int index) { return items.get(index); }
    @Override public void setItem(int index, ItemStack stack) { items.set(index, stack); }

    /** Merges into like stacks of the hotbar and main rows first, then fills the first empty one. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack in = items.get(i);
            if (!in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                int n = Math.min(stack.m_41613_(), in.getMaxStackSize() - in.m_41613_());
                in.grow(n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) items.set(i, stack.split(stack.getMaxStackSize()));
        }
        return stack.m_41619_();
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < items.size(); i++) items.set(i, other.items.get(i).m_41777_());
    }

    public void clearContent() { items.replaceAll(s -> ItemStack.f_41583_); }
}
