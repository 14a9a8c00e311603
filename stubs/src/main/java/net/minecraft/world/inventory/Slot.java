// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    /** Position in the menu, set by addSlot. */
    public int index;
    /** x, y: final as in the game; the mod moves them by reflection. */
    public final int f_40220_;
    public final int f_40221_;
    private ResourceLocation backgroundSprite;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        f_40220_ = x;
        f_40221_ = y;
    }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
    /** set */
    public void m_5852_(ItemStack stack) { container.setItem(slot, stack); m_6654_(); }
    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return true; }
    /** getMaxStackSize */
    public int m_6641_() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(m_6641_(), stack.getMaxStackSize()); }
    /** setChanged */
    public void m_6654_() { container.setChanged(); }
    /** hasItem */
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    /** getItem */
    public ItemStack m_7993_() { return container.getItem(slot); }
    /** mayPickup */
    public boolean m_8010_(Player player) { return true; }

    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }

    /** Forge: the icon shown while the slot is empty. */
    public Slot setBackground(ResourceLocation atlas, ResourceLocation sprite) {
        backgroundSprite = sprite;
        return this;
    }

    public ResourceLocation getBackgroundSprite() { return backgroundSprite; }

    /** Takes up to n, or nothing when the player may not pick it up. */
    public ItemStack safeTake(int n, Player player) {
        if (!m_8010_(player)) return ItemStack.f_41583_;
        ItemStack taken = remove(Math.min(n, m_7993_().m_41613_()));
        if (!taken.m_41619_()) m_142406_(player, taken);
        return taken;
    }

    /** Puts up to n of the stack in; returns what is left of it. */
    public ItemStack safeInsert(ItemStack stack, int n) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack in = m_7993_();
        int k = Math.min(Math.min(n, stack.m_41613_()), getMaxStackSize(stack) - in.m_41613_());
        if (k <= 0) return stack;
        if (in.m_41619_()) {
            m_5852_(stack.split(k));
        } else if (ItemStack.isSameItemSameTags(in, stack)) {
            stack.shrink(k);
            in.grow(k);
            m_5852_(in);
        }
        return stack;
    }
}
