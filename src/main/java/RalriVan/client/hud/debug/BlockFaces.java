package RalriVan.client.hud.debug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public final class BlockFaces {

    private BlockFaces() {}

    /**
     * Один видимый слой текстуры. {@code tint == -1} — без тонировки (цвет из атласа);
     * иначе цветовой множитель модели (трава/листва/вода и т.п.).
     */
    public record Layer(TextureAtlasSprite sprite, int tint) {}

    /** Вариант отображения блока: грань + ключ лейбла. */
    public record Variant(Direction face, String labelKey) {}

    /**
     * This order decides which direction represents a repeated look in variants() and the order of
     * the returned variants.
     */
    private static final Direction[] ORDER = {
            Direction.UP, Direction.DOWN,
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST
    };

    /**
     * Слои модели состояния по умолчанию для грани {@code face} с колоризацией, в порядке
     * квадов модели. Если слоёв нет (или {@code face == null}) — фоллбэк на спрайт частиц.
     */
    public static List<Layer> layers(Block block, Direction face) {
        Minecraft mc = Minecraft.m_91087_();
        BlockState state = block.m_49966_();
        BlockModelShaper shaper = mc.m_91289_().m_110907_();
        List<Layer> out = new ArrayList<>();
        if (face != null) {
            BakedModel model = shaper.m_110893_(state);
            // Fixed seed so every call picks the same quads; variants() compares keys from
            // separate calls, and a changing seed could make identical faces compare as different.
            RandomSource random = RandomSource.m_216335_(42L);
            // Сначала квады, отнесённые к самой грани.
            List<BakedQuad> quads = new ArrayList<>(model.getQuads(state, face, random, ModelData.EMPTY, null));
            // Some models put all their quads in the unculled (null) list, so a face with no
            // culled quads falls back to the ones whose own direction matches.
            if (quads.isEmpty()) {
                // Иначе — из общего (null) списка берём только квады, чья собственная грань совпадает.
                for (BakedQuad q : model.getQuads(state, null, random, ModelData.EMPTY, null)) {
                    if (q.m_111306_() == face) quads.add(q);
                }
            }
            for (BakedQuad q : quads) {
                int tint = -1;
                if (q.m_111304_()) {
                    try {
                        tint = mc.m_91298_().m_92577_(state, null, null, q.m_111305_());
                    } catch (RuntimeException e) {
                        tint = -1;
                    }
                }
                out.add(new Layer(q.m_173410_(), tint));
            }
        }
        // The result is never empty: a null face or a face without quads gives one untinted
        // particle-sprite layer, so draw() always paints something.
        if (out.isEmpty()) out.add(new Layer(shaper.m_110882_(state), -1));
        return out;
    }

    /**
     * Рисует слои прямоугольником {@code (x,y,w,h)} по порядку. Тинт применяется через
     * модуляцию цвета и сбрасывается после каждого слоя.
     */
    public static void draw(GuiGraphics g, List<Layer> layers, int x, int y, int w, int h) {
        for (Layer l : layers) {
            if (l.tint() != -1) {
                // The tint is read as 0xRRGGBB and its alpha byte is ignored, e.g. 0x91BD59 gives
                // r=145/255≈0.57, g≈0.74, b≈0.35.
                g.m_280246_(((l.tint() >> 16) & 0xFF) / 255f, ((l.tint() >> 8) & 0xFF) / 255f,
                        (l.tint() & 0xFF) / 255f, 1f);
            }
            g.m_280159_(x, y, 0, w, h, l.sprite());
            // Reset after every layer so one layer's tint never carries into the next layer or
            // later drawing.
            g.m_280246_(1f, 1f, 1f, 1f);
        }
    }

    /**
     * Two faces look the same only if their layers match one by one, in order, in both sprite and
     * tint.
     */
    private static String key(List<Layer> layers) {
        StringBuilder sb = new StringBuilder();
        for (Layer l : layers) sb.append(l.sprite().m_245424_().m_246162_()).append('#').append(l.tint()).append(';');
        return sb.toString();
    }

    /**
     * Список вариантов блока, имеющих РАЗНЫЙ вид, в фиксированном порядке граней (без
     * дубликатов). Единый вид → один {@link Variant} без лейбла. Боковины лейблятся единым
     * {@code rc.picker.face.side}, если N/S/W/E совпадают.
     */
    public static List<Variant> variants(Block block) {
        Map<String, Direction> distinct = new LinkedHashMap<>();
        // putIfAbsent keeps the first direction in ORDER for each look, so UP wins over DOWN and
        // NORTH over the other sides.
        for (Direction d : ORDER) distinct.putIfAbsent(key(layers(block, d)), d);
        List<Variant> out = new ArrayList<>();
        if (distinct.size() == 1) {
            out.add(new Variant(Direction.UP, ""));
            return out;
        }
        // Checked separately from distinct; when all four sides match, only NORTH is left among
        // them and gets the shared side label.
        boolean sidesEqual = key(layers(block, Direction.NORTH)).equals(key(layers(block, Direction.SOUTH)))
                && key(layers(block, Direction.NORTH)).equals(key(layers(block, Direction.WEST)))
                && key(layers(block, Direction.NORTH)).equals(key(layers(block, Direction.EAST)));
        for (Direction d : distinct.values()) {
            String label = switch (d) {
                case UP -> "rc.picker.face.up";
                case DOWN -> "rc.picker.face.down";
                default -> sidesEqual ? "rc.picker.face.side" : "rc.picker.face." + d.m_122433_();
            };
            out.add(new Variant(d, label));
        }
        return out;
    }
}
