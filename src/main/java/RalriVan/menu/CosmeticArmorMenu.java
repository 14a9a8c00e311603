/*
 * Container for the cosmetic panel, with slots 0-3 backed by an ItemStackHandler, then main
 * inventory 4-30, hotbar 31-39, real armor 40-43 and offhand 44. The constructor fills the handler
 * from the client cache or the NBT while loading is true, so that filling does not trigger a save.
 * After that, each content change calls persist, which saves through CosmeticArmorData and
 * broadcasts a sync packet, and closing while m_6084_ holds persists again. Shift-click routing in
 * m_7648_ relies on these index ranges.
 */
package RalriVan.menu;

import RalriVan.cosmetic.CosmeticArmorData;
import RalriVan.init.ModMenus;
import RalriVan.network.CosmeticSyncS2CPacket;
import RalriVan.network.ModMessages;
import RalriVan.util.RL;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Cosmetic panel: the 4 cosmetic slots (empty: armor slot icons) plus the
 * player's main inventory, hotbar, armor and offhand slots.
 */
public class CosmeticArmorMenu extends AbstractContainerMenu {

    private static final EquipmentSlot[] ORDER = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    private static final ResourceLocation[] ICONS = {
            RL.of("item/empty_armor_slot_helmet"),
            RL.of("item/empty_armor_slot_chestplate"),
            RL.of("item/empty_armor_slot_leggings"),
            RL.of("item/empty_armor_slot_boots")
    };

    private final Player player;
    /**
     * Stays true only while the constructor calls setStackInSlot, so opening the menu does not
     * save and broadcast unchanged data.
     */
    private boolean loading = true;

    public final ItemStackHandler cosmeticHandler = new ItemStackHandler(4) {
        @Override protected void onContentsChanged(int slot) {
            // Each change to a cosmetic slot after construction goes to persist, which does
            // nothing on the client.
            if (!loading) persist();
        }
    };

    /** Client constructor (buffer content is ignored). */
    public CosmeticArmorMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv);
    }

    public CosmeticArmorMenu(int id, Inventory inv) {
        super(ModMenus.COSMETIC_ARMOR_MENU.get(), id);
        this.player = inv.f_35978_;

        // Load the current cosmetics into the panel: the client uses the
        // synced cache, the server reads the persisted NBT.
        ItemStack[] saved = player.m_9236_().m_5776_()
                ? CosmeticArmorData.getCache(player.m_20148_())
                : CosmeticArmorData.load(player);
        // A null entry becomes f_41583_, so the handler never holds null.
        for (int i = 0; i < 4; i++)
            cosmeticHandler.setStackInSlot(i, saved[i] == null ? ItemStack.f_41583_ : saved[i].m_41777_());
        loading = false;

        // Cosmetic slots (0..3)
        for (int i = 0; i < 4; i++) {
            final EquipmentSlot eq = ORDER[i];
            SlotItemHandler s = new SlotItemHandler(cosmeticHandler, i, 0, 0) {
                @Override public int m_6641_() { return 1; }
                @Override public boolean m_5857_(ItemStack st) {
                    // Accepts only Equipable items whose m_40402_ equals this slot's
                    // EquipmentSlot; for example, slot 0 accepts only items reporting HEAD.
                    return st.m_41720_() instanceof Equipable e && e.m_40402_() == eq;
                }
            };
            s.setBackground(InventoryMenu.f_39692_, ICONS[i]);
            this.m_38897_(s);
        }

        // Main inventory 3 rows + hotbar
        for (int r = 0; r < 3; ++r)
            for (int c = 0; c < 9; ++c)
                this.m_38897_(new Slot(inv, c + (r + 1) * 9, 8 + c * 18, 84 + r * 18));
        for (int i = 0; i < 9; ++i)
            this.m_38897_(new Slot(inv, i, 8 + i * 18, 142));

        // Real armor slots, then the offhand slot.
        for (int k = 0; k < 4; ++k) {
            final EquipmentSlot eq = ORDER[k];
            // Inventory indices run backwards, so k=0 (HEAD) uses 39 and k=3 (FEET) uses 36.
            Slot armor = new Slot(inv, 39 - k, 8, 8 + k * 18) {
                @Override public int m_6641_() { return 1; }
                @Override public boolean m_5857_(ItemStack st) { return st.canEquip(eq, CosmeticArmorMenu.this.player); }
                // Removal needs the slot to pass m_41619_ or the player to pass m_7500_ or
                // m_44920_ to be false, and also the default check.
                @Override public boolean m_8010_(Player p) {
                    ItemStack in = this.m_7993_();
                    return (in.m_41619_() || p.m_7500_() || !EnchantmentHelper
                            .m_44920_(in)) && super.m_8010_(p);
                }
            };
            armor.setBackground(InventoryMenu.f_39692_, ICONS[k]);
            this.m_38897_(armor);
        }
        // Inventory index 40 becomes menu slot 44, the last one, which m_7648_ routes like the
        // armor slots.
        Slot offhand = new Slot(inv, 40, 77, 62);
        offhand.setBackground(InventoryMenu.f_39692_, InventoryMenu.f_39697_);
        this.m_38897_(offhand);
    }

    @Override
    public boolean m_6875_(Player p) { return p.m_6084_(); }

    @Override
    public ItemStack m_7648_(Player p, int idx) {
        ItemStack res = ItemStack.f_41583_;
        Slot sl = this.f_38839_.get(idx);
        if (sl != null && sl.m_6657_()) {
            ItemStack cur = sl.m_7993_(); res = cur.m_41777_();
            // Menu slots 4-39 are inventory and hotbar, and they try the cosmetic range 0-4 first;
            // for example, a helmet shift-clicked from slot 10 goes to cosmetic slot 0 if that
            // slot accepts it.
            if (idx >= 4 && idx < 40) {
                // -> cosmetic panel
                if (!this.m_38903_(cur, 0, 4, false)) {
                    // Otherwise main inventory (4-30) <-> hotbar (31-39).
                    if (idx < 31) { if (!this.m_38903_(cur, 31, 40, false)) return ItemStack.f_41583_; }
                    else if (!this.m_38903_(cur, 4, 31, false)) return ItemStack.f_41583_;
                }
            } else {
                // Cosmetic, armor and offhand slots -> inventory/hotbar
                if (!this.m_38903_(cur, 4, 40, true)) return ItemStack.f_41583_;
            }
            if (cur.m_41619_()) sl.m_5852_(ItemStack.f_41583_); else sl.m_6654_();
            // An unchanged count means nothing moved, so the empty result is returned instead of
            // res.
            if (cur.m_41613_() == res.m_41613_()) return ItemStack.f_41583_;
            sl.m_142406_(p, cur);
        }
        return res;
    }

    private void persist() {
        // Only a ServerPlayer on the server side saves; client-side changes rely on the server's
        // sync.
        if (player.m_9236_().m_5776_() || !(player instanceof ServerPlayer sp)) return;
        ItemStack[] items = new ItemStack[4];
        for (int i = 0; i < 4; i++) items[i] = cosmeticHandler.getStackInSlot(i).m_41777_();
        CosmeticArmorData.save(sp, items);
        // The array just saved is also sent to trackers and the player, so their client caches
        // match the NBT.
        ModMessages.sendToTrackingAndSelf(sp,
                new CosmeticSyncS2CPacket(sp.m_20148_(), items));
    }

    /**
     * Saves once more on close even if nothing changed, unless the player died: the death handler
     * has already saved (or dropped and cleared) the cosmetics, and this menu's copy is stale.
     */
    @Override
    public void m_6877_(Player p) { super.m_6877_(p); if (p.m_6084_()) persist(); }
}
