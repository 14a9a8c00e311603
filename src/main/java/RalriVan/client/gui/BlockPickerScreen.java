/*
 * A grid of block face variants, narrowed by a search box and scrolled by row. Clicking a cell
 * returns to the parent screen and passes the block's registry id and the variant's face to the
 * callback. The constructor builds the full entry list once, and refilter derives filtered from
 * it. Init computes the grid geometry from the screen size. Rendering, hit-testing and scrolling
 * all read filtered as rows of cols cells, starting at scrollRow.
 */
package RalriVan.client.gui;

import RalriVan.client.hud.debug.BlockFaces;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Searchable block picker; hands the chosen block id and face to a callback. */
public class BlockPickerScreen extends Screen {
    /**
     * Cell pitch in pixels: each 16x16 icon is inset by 2 on every side.
     */
    private static final int CELL = 20;

    private record Entry(Block block, BlockFaces.Variant variant) {}

    private final Screen parent;
    private final BiConsumer<ResourceLocation, Direction> onPick;
    private final List<Entry> all = new ArrayList<>();
    /**
     * Either the same list as all, for an empty query, or a fresh list from refilter; all itself
     * is never changed.
     */
    private List<Entry> filtered = new ArrayList<>();

    private EditBox search;
    private int scrollRow = 0;
    private int cols = 1;
    private int gridLeft;
    private int gridTop;
    private int gridBottom;
    /**
     * Stays true until the first render completes.
     */
    private boolean swallowChars = true;

    public BlockPickerScreen(Screen parent, BiConsumer<ResourceLocation, Direction> onPick) {
        super(Component.m_237115_("rc.picker.title"));
        this.parent = parent;
        this.onPick = onPick;
        // sort by registry id for a stable order
        var blocks = new ArrayList<>(ForgeRegistries.BLOCKS.getValues());
        blocks.removeIf(b -> b.m_49966_().m_60795_());
        // String.valueOf turns a missing key into "null" instead of throwing, so every block still
        // sorts.
        blocks.sort(Comparator.comparing(b -> String.valueOf(ForgeRegistries.BLOCKS.getKey(b))));
        for (var b : blocks) {
            // Each face variant gets its own entry, so one block can fill several cells.
            for (var v : BlockFaces.variants(b)) all.add(new Entry(b, v));
        }
        filtered = all;
    }

    @Override
    protected void m_7856_() {
        // A resize re-runs init, so the query is carried into the new field to match filtered.
        String query = search == null ? "" : search.m_94155_();
        search = new EditBox(f_96547_, f_96543_ / 2 - 100, 22, 200, 20, Component.m_237115_("rc.picker.search"));
        search.m_94144_(query);
        search.m_257771_(Component.m_237115_("rc.picker.search"));
        search.m_94151_(this::refilter);
        m_142416_(search);
        m_264313_(search);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 50, f_96544_ - 28, 100, 20).m_253136_());
        // Leaves a 20-pixel margin on each side before centring. For example, a width of 427 gives
        // (427-40)/20 = 19 columns and gridLeft = (427-380)/2 = 23.
        cols = Math.max(1, (f_96543_ - 40) / CELL);
        gridLeft = (f_96543_ - cols * CELL) / 2;
        gridTop = 50;
        // Stops the grid 36 pixels above the bottom, clear of the cancel button placed at
        // height-28.
        gridBottom = f_96544_ - 36;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Ignore typed chars until the first frame has rendered, so they don't
        // land in the search field.
        if (swallowChars) return true;
        return super.m_5534_(c, modifiers);
    }

    private void refilter(String text) {
        String q = text.trim().toLowerCase(Locale.ROOT);
        // A blank query restores the full list and returns to the top.
        if (q.isEmpty()) { filtered = all; scrollRow = 0; return; }
        var out = new ArrayList<Entry>();
        for (var e : all) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(e.block());
            if (id == null) continue;
            // Matches are case-insensitive on the registry id, the block's display name, or the
            // translated variant label when it has one.
            if (id.toString().contains(q)
                    || e.block().m_49954_().getString().toLowerCase(Locale.ROOT).contains(q)
                    || (!e.variant().labelKey().isEmpty()
                        && Component.m_237115_(e.variant().labelKey())
                            .getString().toLowerCase(Locale.ROOT).contains(q))) out.add(e);
        }
        filtered = out;
        // The list has changed, so scrolling restarts at the first row.
        scrollRow = 0;
    }

    private int visibleRows() { return Math.max(1, (gridBottom - gridTop) / CELL); }

    private int maxScrollRow() {
        // Ceiling division: 45 entries in 19 columns give 3 rows.
        int rows = (filtered.size() + cols - 1) / cols;
        // Zero when everything fits. For example, a height of 240 gives gridBottom 204 and
        // (204-50)/20 = 7 visible rows, so 3 rows cannot scroll.
        return Math.max(0, rows - visibleRows());
    }

    private Entry entryAt(double mx, double my) {
        // Clicks and hovers outside the visible grid rectangle hit nothing.
        if (mx < gridLeft || mx >= gridLeft + cols * CELL) return null;
        if (my < gridTop || my >= gridTop + visibleRows() * CELL) return null;
        int c = (int) ((mx - gridLeft) / CELL);
        int r = (int) ((my - gridTop) / CELL);
        // Maps the cell to a list index through scrollRow: row 1, column 2 at scrollRow 3 with 19
        // columns gives (3+1)*19+2 = 78.
        int idx = (scrollRow + r) * cols + c;
        return idx >= 0 && idx < filtered.size() ? filtered.get(idx) : null;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 8, 0xFFFFFF);
        super.m_88315_(g, mx, my, pt); // widgets
        // Clamped every frame, because a resize can leave scrollRow past the last row.
        scrollRow = Mth.m_14045_(scrollRow, 0, maxScrollRow());

        Entry hovered = entryAt(mx, my);
        for (int r = 0; r < visibleRows(); r++) {
            for (int c = 0; c < cols; c++) {
                int idx = (scrollRow + r) * cols + c;
                // Stops at the end of a partial last row; every later row breaks on its first
                // cell.
                if (idx >= filtered.size()) break;
                Entry e = filtered.get(idx);
                int x = gridLeft + c * CELL + 2;
                int y = gridTop + r * CELL + 2;
                if (e == hovered) g.m_280509_(x - 2, y - 2, x + CELL - 2, y + CELL - 2, 0x66FFFFFF);
                BlockFaces.draw(g, BlockFaces.layers(e.block(), e.variant().face()), x, y, 16, 16);
            }
        }
        if (filtered.isEmpty()) {
            g.m_280653_(f_96547_, Component.m_237115_("rc.picker.none"), f_96543_ / 2, gridTop + 20, 0xAAAAAA);
        }
        if (hovered != null) {
            Component name = hovered.block().m_49954_().m_6881_();
            if (!hovered.variant().labelKey().isEmpty()) {
                name = name.m_6881_().m_7220_(Component.m_237113_(" (")
                        .m_7220_(Component.m_237115_(hovered.variant().labelKey()))
                        .m_130946_(")"));
            }
            g.m_280245_(f_96547_, List.of(
                    name.m_7532_(),
                    Component.m_237113_(String.valueOf(ForgeRegistries.BLOCKS.getKey(hovered.block()))).m_7532_()),
                    mx, my);
        }
        // From here on, typed characters reach the search field.
        swallowChars = false;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            Entry e = entryAt(mx, my);
            ResourceLocation id = e != null ? ForgeRegistries.BLOCKS.getKey(e.block()) : null;
            // A miss, or a block without a registry key, falls through to the default click
            // handling.
            if (id != null) {
                // The parent is restored before the callback runs, so a screen the callback opens
                // is not replaced.
                f_96541_.m_91152_(parent);
                onPick.accept(id, e.variant().face());
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Moves exactly one row per wheel event, whatever the delta's size; a positive delta
        // scrolls toward the top.
        scrollRow = Mth.m_14045_(scrollRow - (int) Math.signum(delta), 0, maxScrollRow());
        return true;
    }

    @Override
    public void m_7379_() {
        // Closing returns to the parent screen instead of closing all screens.
        f_96541_.m_91152_(parent);
    }
}
