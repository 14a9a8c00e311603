/*
 * Draws one block's face texture as a square on the HUD, looking the block up in the Forge block
 * registry by id on every render instead of holding a Block instance. The image itself comes from
 * BlockFaces: layers builds the sprite and tint list for the face, and draw paints it over the
 * element's bounds. saveData writes the type, block id, optional face name and size, which
 * DebugHuds.fromJson reads back.
 */
package RalriVan.client.hud.debug;

import RalriVan.client.hud.HudElement;

import com.google.gson.JsonObject;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Изображение текстуры блока на HUD. Показывает все слои модели грани {@link #face}
 * с колоризацией (трава/листва/вода). {@link #face} сохраняется по имени направления;
 * {@code null} — фоллбэк на спрайт частиц без тонировки.
 */
public class BlockTextureHudElement extends HudElement implements DynamicHud {

    public static final String TYPE = "block_texture";
    public static final int DEFAULT_SIZE = 32;
    public static final int MIN_SIZE = 8;
    public static final int MAX_SIZE = 256;

    private final ResourceLocation blockId;
    private final Direction face; // null — фоллбэк на спрайт частиц

    public BlockTextureHudElement(ResourceLocation id, ResourceLocation blockId, Direction face,
                                  double xP, double yP, int size) {
        // Size is passed as both width and height, so the element is square. The display name is
        // resolved once, here.
        super(id, nameOf(blockId), xP, yP, size, size);
        this.blockId = blockId;
        this.face = face;
    }

    private static String nameOf(ResourceLocation blockId) {
        Block b = ForgeRegistries.BLOCKS.getValue(blockId);
        // An id with no block, or one that resolves to air, is shown by its raw id string instead
        // of a translated name.
        if (b == null || b == Blocks.f_50016_) return blockId.toString();
        return b.m_49954_().getString();
    }

    public ResourceLocation getBlockId() {
        return blockId;
    }

    public Direction getFace() {
        return face;
    }

    @Override
    public void renderHud(GuiGraphics g, float partialTick) {
        // Refreshes absoluteX and absoluteY before they are used for the draw rectangle.
        recalculateAbsolutePosition();
        Block block = ForgeRegistries.BLOCKS.getValue(blockId);
        // The same check as in nameOf: an unknown or air block gets the placeholder rectangle
        // instead of textures.
        if (block == null || block == Blocks.f_50016_) {
            g.m_280509_(absoluteX, absoluteY, absoluteX + width, absoluteY + height, 0x88FF00FF);
            return;
        }
        // The layer list is rebuilt every frame. With a null face, BlockFaces returns only the
        // untinted particle sprite.
        BlockFaces.draw(g, BlockFaces.layers(block, face), absoluteX, absoluteY, width, height);
    }

    @Override
    public JsonObject saveData() {
        JsonObject o = new JsonObject();
        o.addProperty("type", TYPE);
        o.addProperty("block", blockId.toString());
        // The face is omitted when null, so fromJson sees no "face" key and restores a null face.
        if (face != null) o.addProperty("face", face.m_122433_());
        // Width stands for the size because the element is square. It is clamped to
        // MIN_SIZE..MAX_SIZE on load.
        o.addProperty("size", width);
        return o;
    }
}
