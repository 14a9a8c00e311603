/*
 * Mirrors another registered HUD element by its id. On each render it looks up the source, shifts
 * the pose by the gap between its own and the source's absolute position, and calls the source's
 * renderHud. Name and starting size are taken from the source at construction, with DEFAULT_SIZE
 * when the source is not registered yet. After that, the size is resynced every frame. Only the
 * type and source id are saved.
 */
package RalriVan.client.hud.debug;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;

import com.google.gson.JsonObject;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Копия существующего HUD-элемента: рисует исходник в своей позиции, сдвигая позу.
 * Если исходника нет — рисует полупрозрачную заглушку.
 */
public class DuplicateHudElement extends HudElement implements DynamicHud {

    public static final String TYPE = "duplicate";
    private final ResourceLocation sourceId;

    public DuplicateHudElement(ResourceLocation id, ResourceLocation sourceId, double xP, double yP) {
        // If the source is absent, the copy starts as a 32x32 square. It adopts the real size on
        // the first frame the source is found.
        super(id, nameFor(sourceId), xP, yP, sizeOf(sourceId, true), sizeOf(sourceId, false));
        this.sourceId = sourceId;
    }

    private static String nameFor(ResourceLocation sourceId) {
        HudElement src = HudElementRegistry.get(sourceId);
        // Falls back to the raw source id when the source is not registered. The name is fixed at
        // construction and does not follow later renames.
        return Component.m_237110_("rc.hud.copy_of",
                src != null ? src.getDisplayName() : sourceId.toString()).getString();
    }

    private static int sizeOf(ResourceLocation sourceId, boolean wide) {
        HudElement src = HudElementRegistry.get(sourceId);
        return src == null ? BlockTextureHudElement.DEFAULT_SIZE : (wide ? src.getWidth() : src.getHeight());
    }

    public ResourceLocation getSourceId() {
        return sourceId;
    }

    @Override
    public void renderHud(GuiGraphics g, float partialTick) {
        recalculateAbsolutePosition();
        HudElement src = HudElementRegistry.get(sourceId);
        // The src == this check covers a copy whose source id is its own id. Without it, renderHud
        // would call itself without end.
        if (src == null || src == this) {
            g.m_280509_(absoluteX, absoluteY, absoluteX + width, absoluteY + height, 0x88FF00FF);
            return;
        }
        if (src.getWidth() != width || src.getHeight() != height) {
            // Размер копии следует за размером исходника.
            setSize(src.getWidth(), src.getHeight());
        }
        // The source's position is refreshed first, so the offset below uses its current
        // coordinates.
        src.recalculateAbsolutePosition();
        g.m_280168_().m_85836_();
        // With the copy at (100, 50) and the source at (20, 10), the shift is (80, 40). The source
        // then draws at its own coordinates and lands on the copy.
        g.m_280168_().m_252880_(absoluteX - src.getAbsoluteX(), absoluteY - src.getAbsoluteY(), 0F);
        src.renderHud(g, partialTick);
        // Undoes the shift made above, so it does not carry into later drawing.
        g.m_280168_().m_85849_();
    }

    @Override
    public JsonObject saveData() {
        JsonObject o = new JsonObject();
        o.addProperty("type", TYPE);
        // Size is not stored, because it is taken from the source on load and on every frame.
        o.addProperty("source", sourceId.toString());
        return o;
    }
}
