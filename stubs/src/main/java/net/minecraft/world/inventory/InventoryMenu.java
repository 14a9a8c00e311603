// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The menu of the player's own inventory, always there on both sides. */
public class InventoryMenu extends AbstractContainerMenu {
    /** BLOCK_ATLAS */
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    /** EMPTY_ARMOR_SLOT_SHIELD */
    public static final ResourceLocation f_39697_ = new ResourceLocation("minecraft", "item/empty_armor_slot_shield");

    public InventoryMenu(Inventory inv) {
        super(null, 0);
        for (int k = 0; k < 4; k++) m_38897_(new Slot(inv, 39 - k, 8, 8 + k * 18));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + (r + 1) * 9, 8 + c * 18, 84 + r * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 8 + i * 18, 142));
        m_38897_(new Slot(inv, 40, 77, 62)).setBackground(f_39692_, f_39697_);
    }

    @Override public boolean m_6875_(Player player) { return true; }
    /** Shift-click does nothing in this stand-in's own inventory screen. */
    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
