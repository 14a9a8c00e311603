// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final Container NONE = new Container() {
        @Override public int getContainerSize() { return 0; }
        @Override public ItemStack getItem(int index) { return ItemStack.f_41583_; }
        @Override public void setItem(int index, ItemStack stack) {}
    };

    private final ItemStackHandler handler;
    private final int handlerIndex;

    /**
     * Accepts only an ItemStackHandler in this stub, while Forge's SlotItemHandler takes any
     * IItemHandler.
     */
    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(NONE, index, x, y);
        this.handler = handler;
        this.handlerIndex = index;
    }

    @Override public ItemStack m_7993_() { return handler.getStackInSlot(handlerIndex); }

    @Override
    public void m_5852_(ItemStack stack) {
        handler.setStackInSlot(handlerIndex, stack);
        m_6654_();
    }

    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(handlerIndex, stack); }
    @Override public int m_6641_() { return handler.getSlotLimit(handlerIndex); }
    @Override public ItemStack remove(int amount) { return handler.extractItem(handlerIndex, amount, false); }
    @Override public boolean m_8010_(Player player) { return !handler.extractItem(handlerIndex, 1, true).m_41619_(); }
}
