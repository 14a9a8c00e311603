// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> type;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.containerId = containerId;
    }

    /**
     * Returns the type even when it is null, as for the inventory menu here; the game throws
     * UnsupportedOperationException then.
     */
    public MenuType<?> getType() { return type; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        // Only numbers and appends the slot; the game also keeps per-slot copies for syncing to
        // the client.
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed: the carried stack goes back to the player, or drops where it cannot. */
    public void m_6877_(Player player) {
        // The game acts only for a server player, also dropping when it disconnected; this keys on
        // the level side and clears the carried stack on clients too.
        if (carried.m_41619_()) return;
        if (!player.m_9236_().m_5776_()) {
            if (!player.m_6084_() || !player.getInventory().add(carried)) player.m_7197_(carried, false, false);
        }
        carried = ItemStack.f_41583_;
    }

    /** moveItemStackTo: merges into like stacks first, then the first empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack in = slot.m_7993_();
                if (in.m_41619_() || !ItemStack.isSameItemSameTags(stack, in)) continue;
                int max = slot.getMaxStackSize(stack);
                int total = in.m_41613_() + stack.m_41613_();
                if (total <= max) {
                    stack.setCount(0);
                    in.setCount(total);
                    slot.m_6654_();
                    moved = true;
                } else if (in.m_41613_() < max) {
                    stack.shrink(max - in.m_41613_());
                    in.setCount(max);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
                slot.m_5852_(stack.split(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
                slot.m_6654_();
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** A click as the game carries it out; slotId -999 is outside the menu. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Only these three click types exist here; the game also handles swap, clone, pick-up-all
        // and drag clicks.
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_8010_(player)) return;
            for (ItemStack st = m_7648_(player, slotId);
                 !st.m_41619_() && st.m_41720_() == slot.m_7993_().m_41720_(); st = m_7648_(player, slotId)) {}
            return;
        }
        if (slotId == -999) {
            if (type == ClickType.PICKUP && !carried.m_41619_()) player.m_7197_(button == 0 ? carried : carried.split(1), true, false);
            if (button == 0) carried = ItemStack.f_41583_;
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.THROW) {
            if (carried.m_41619_() && slot.m_6657_())
                player.m_7197_(slot.safeTake(button == 0 ? 1 : slot.m_7993_().m_41613_(), player), true, false);
            return;
        }
        ItemStack in = slot.m_7993_();
        if (in.m_41619_()) {
            if (!carried.m_41619_()) carried = slot.safeInsert(carried, button == 0 ? carried.m_41613_() : 1);
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                carried = slot.safeTake(button == 0 ? in.m_41613_() : (in.m_41613_() + 1) / 2, player);
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.isSameItemSameTags(in, carried)) {
                    carried = slot.safeInsert(carried, button == 0 ? carried.m_41613_() : 1);
                } else if (carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                    ItemStack old = in;
                    slot.m_5852_(carried);
                    carried = old;
                    slot.m_142406_(player, old);
                }
            }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
        slot.m_6654_();
    }
}
