/*
 * Draws a textured panel at the element's freshly recalculated position, then the local player's
 * four cosmetic armor stacks from a per-player cache in a row of 16-pixel slots spaced 18 pixels
 * apart, starting 4 pixels in from the top-left. Empty or null slots get a faded placeholder icon
 * instead. getCosmeticSlotAt uses the same layout in reverse to map a mouse point to a slot,
 * reading the absolute position set by the last render.
 */
package RalriVan.client.hud.elements;

import RalriVan.client.hud.HudElement;
import RalriVan.cosmetic.CosmeticArmorData;
import RalriVan.util.RL;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the local player's four cosmetic armor slots, read from
 * {@link CosmeticArmorData#getCache}, with faded placeholder icons for empty slots.
 */
public class ArmorHudElement extends HudElement {
    private static final ResourceLocation TEXTURE =
            RL.of("rc", "textures/gui/customization_armor.png");
    private static final ResourceLocation[] EMPTY_ICONS = {
            RL.of("textures/item/empty_armor_slot_helmet.png"),
            RL.of("textures/item/empty_armor_slot_chestplate.png"),
            RL.of("textures/item/empty_armor_slot_leggings.png"),
            RL.of("textures/item/empty_armor_slot_boots.png")};

    public ArmorHudElement(ResourceLocation id, String displayName,
                           double xPercent, double yPercent, int width, int height) {
        super(id, displayName, xPercent, yPercent, width, height);
    }

    @Override
    public void renderHud(GuiGraphics guiGraphics, float tickDelta) {
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer player = client.f_91074_;
        if (player == null) return;

        recalculateAbsolutePosition();
        int x = absoluteX;
        int y = absoluteY;

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The texture size is passed as width x height, so the whole image maps onto the element's
        // box.
        guiGraphics.m_280163_(TEXTURE, x, y, 0, 0, width, height, width, height);
        RenderSystem.disableBlend();

        // Indexes 0..3 are read below, so the cached array must hold at least four entries.
        ItemStack[] cosmetic = CosmeticArmorData.getCache(player.m_20148_());
        for (int i = 0; i < 4; i++) {
            int ix = x + 4 + i * 18;
            int iy = y + 4;
            // A null entry is drawn the same way as an empty stack.
            ItemStack display = cosmetic[i] != null ? cosmetic[i] : ItemStack.f_41583_;
            if (!display.m_41619_()) {
                guiGraphics.m_280480_(display, ix, iy);
                guiGraphics.m_280370_(client.f_91062_, display, ix, iy);
            } else {
                RenderSystem.enableBlend();
                // The placeholder is drawn at 30% alpha, and the color is reset afterwards so
                // later draws are not faded.
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.3f);
                guiGraphics.m_280163_(EMPTY_ICONS[i], ix, iy, 0, 0, 16, 16, 16, 16);
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                RenderSystem.disableBlend();
            }
        }
    }

    /** Cosmetic armor slot (0..3) under the given GUI coordinates, or -1. */
    public int getCosmeticSlotAt(double mouseX, double mouseY) {
        int rx = (int) mouseX - absoluteX;
        int ry = (int) mouseY - absoluteY;
        // Only the 16 rows covered by the icons count, which are local y 4 to 19.
        if (ry < 4 || ry >= 20) return -1;
        for (int i = 0; i < 4; i++) {
            int sx = 4 + i * 18;
            // Slot i covers local x from 4+18i to 19+18i. For example, rx=40 gives slot 2, while
            // rx=38 falls in the gap after slot 1 and gives -1.
            if (rx >= sx && rx < sx + 16) return i;
        }
        return -1;
    }
}
