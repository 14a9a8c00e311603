/*
 * Creates, copies, restores and resizes HUD elements that are added at runtime. Ids are built in
 * the "rc" namespace from a type prefix and eight UUID characters. addBlockTexture and duplicate
 * register the new element and persist positions right away. fromJson only builds an element from
 * saved JSON and does not register it. tryResize scans the registry and changes the first visible
 * block texture element under the cursor.
 */
package RalriVan.client.hud.debug;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.util.RL;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.Window;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Создание, копирование, восстановление и изменение размера динамических HUD-элементов.
 */
public final class DebugHuds {

    private DebugHuds() {}

    private static ResourceLocation newId(String type) {
        // The first eight characters of a UUID string are hex digits, so type "copy" gives an id
        // like "rc:copy_" plus eight hex characters.
        return RL.of("rc", type + "_" + UUID.randomUUID().toString().substring(0, 8));
    }

    /**
     * Returns the offset, as a fraction of the window dimension, that centres sizePx along that
     * axis. For a 400-wide window and size 32: (400 - 32) / 2 / 400 = 0.46. An element larger than
     * the window is clamped to 0.
     */
    private static double centerPct(int sizePx, boolean horizontal) {
        Window win = Minecraft.m_91087_().m_91268_();
        int s = horizontal ? win.m_85445_() : win.m_85446_();
        return Math.max(0.0, ((s - sizePx) / 2.0) / s);
    }

    /** Добавить текстуру блока посреди экрана; регистрирует и сохраняет позиции. */
    public static HudElement addBlockTexture(ResourceLocation blockId, Direction face) {
        int size = BlockTextureHudElement.DEFAULT_SIZE;
        HudElement el = new BlockTextureHudElement(newId(BlockTextureHudElement.TYPE), blockId, face,
                centerPct(size, true), centerPct(size, false), size);
        HudElementRegistry.register(el);
        HudPositionStorage.save();
        return el;
    }

    /** Дублировать элемент со слегка сдвинутой позицией. Текстура блока копируется целиком,
     *  остальные элементы — обёрткой {@link DuplicateHudElement} над исходным источником. */
    public static HudElement duplicate(HudElement original) {
        // The copy is shifted 12 pixels, expressed as a fraction of the window dimension. At width
        // 400 that adds 0.03. The result is clamped to 0..0.95.
        double xP = Mth.m_14008_(original.getXPercent() + 12.0 / Minecraft.m_91087_().m_91268_().m_85445_(), 0, 0.95);
        double yP = Mth.m_14008_(original.getYPercent() + 12.0 / Minecraft.m_91087_().m_91268_().m_85446_(), 0, 0.95);
        HudElement el;
        // Block textures become an independent element with the same block, face and width. They
        // are not a wrapper, so they keep working if the original is removed.
        if (original instanceof BlockTextureHudElement b) {
            el = new BlockTextureHudElement(newId(BlockTextureHudElement.TYPE), b.getBlockId(), b.getFace(), xP, yP, b.getWidth());
        } else {
            // Duplicating a copy reuses that copy's source id instead of wrapping the copy itself.
            ResourceLocation source = original instanceof DuplicateHudElement d ? d.getSourceId() : original.getId();
            el = new DuplicateHudElement(newId("copy"), source, xP, yP);
        }
        HudElementRegistry.register(el);
        HudPositionStorage.save();
        return el;
    }

    /** Восстановить элемент из сохранённых данных; не регистрирует. При ошибке — null. */
    public static HudElement fromJson(ResourceLocation id, JsonObject o) {
        try {
            String type = o.get("type").getAsString();
            // A missing position falls back to 0.4 on either axis.
            double xP = o.has("xPercent") ? o.get("xPercent").getAsDouble() : 0.4;
            double yP = o.has("yPercent") ? o.get("yPercent").getAsDouble() : 0.4;
            if (BlockTextureHudElement.TYPE.equals(type)) {
                ResourceLocation blockId = ResourceLocation.m_135820_(o.get("block").getAsString());
                // An id that cannot be built skips the element.
                if (blockId == null) return null;
                int size = o.has("size") ? o.get("size").getAsInt() : BlockTextureHudElement.DEFAULT_SIZE;
                // With no "face" key the face is null, which gives the particle-sprite fallback.
                Direction face = o.has("face") ? Direction.m_122402_(o.get("face").getAsString()) : null;
                // The saved size is clamped to 8..256, so a stored 300 loads as 256.
                return new BlockTextureHudElement(id, blockId, face, xP, yP,
                        Mth.m_14045_(size, BlockTextureHudElement.MIN_SIZE, BlockTextureHudElement.MAX_SIZE));
            } else if (DuplicateHudElement.TYPE.equals(type)) {
                ResourceLocation source = ResourceLocation.m_135820_(o.get("source").getAsString());
                if (source == null) return null;
                return new DuplicateHudElement(id, source, xP, yP);
            }
            // An unknown type yields null.
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Изменить размер текстуры блока под курсором (колесо мыши). Вернёт true, если изменил. */
    public static boolean tryResize(double mx, double my, double delta) {
        for (HudElement el : HudElementRegistry.getAll()) {
            if (el instanceof BlockTextureHudElement && el.isVisible() && el.isMouseOver(mx, my)) {
                // Only the sign of delta is used, so each wheel step changes the size by 4 pixels.
                // For example, 32 with delta 2.5 becomes 36, and 256 scrolled up stays 256.
                int size = Mth.m_14045_(el.getWidth() + (int) Math.signum(delta) * 4,
                        BlockTextureHudElement.MIN_SIZE, BlockTextureHudElement.MAX_SIZE);
                el.setSize(size, size);
                return true;
            }
        }
        return false;
    }
}
