// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** isEmpty */
    public boolean m_41619_() { return this == f_41583_ || item == Items.AIR || count <= 0; }
    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    /** save: id, Count and tag into the given tag, which is returned. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", item.getId().toString());
        // Count is written as an int; the game writes a byte.
        out.putInt("Count", count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    /** of: an unknown id gives EMPTY. */
    public static ItemStack m_41712_(CompoundTag in) {
        return fromParts(in.getString("id"), in.getInt("Count"), in.m_128441_("tag") ? in.m_128469_("tag").copy() : null);
    }

    public static ItemStack fromParts(String id, int count, CompoundTag tag) {
        Item item = Items.byId(ResourceLocation.m_135820_(id));
        if (item == null || item == Items.AIR || count <= 0) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        s.tag = tag;
        return s;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        s.tag = tag == null ? null : tag.copy();
        return s;
    }

    /** Forge: whether the item may be worn in that slot. */
    public boolean canEquip(EquipmentSlot slot, Entity entity) {
        // Only Equipable items match, and only their own slot; Forge's default also lets other
        // items match MAINHAND.
        return item instanceof Equipable e && e.m_40402_() == slot;
    }

    public ResourceLocation getItemId() { return m_41720_().getId(); }
    public CompoundTag getTag() { return tag; }
    public CompoundTag getOrCreateTag() { if (tag == null) tag = new CompoundTag(); return tag; }
    public int getMaxStackSize() { return item.getMaxStackSize(); }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }

    public ItemStack split(int n) {
        int take = Math.min(n, m_41613_());
        ItemStack s = m_41777_();
        s.setCount(take);
        shrink(take);
        return take == 0 ? f_41583_ : s;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || isSameItemSameTags(a, b) && a.m_41613_() == b.m_41613_();
    }

    @Override
    public String toString() {
        // The game prints "count item"; here empty is "-", a count of 1 is omitted and
        // BindingCurse 1 adds "(cursed)".
        if (m_41619_()) return "-";
        return (count > 1 ? count + " " : "") + item.getId() + (tag != null && tag.getInt("BindingCurse") == 1 ? " (cursed)" : "");
    }
}
