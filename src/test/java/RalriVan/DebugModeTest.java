/*
 * Debug mode is turned on once for the shared game. The first test checks the block picker's text
 * filter and wheel scrolling. The second follows a picked block-texture HUD and a copied HUD
 * through saving, Ctrl-wheel resizing, disappearing and returning with debug mode, and deletion.
 * The second relies on the first leaving no block-texture HUD, which the first asserts. only()
 * demands exactly one registered element of a type, and saved() returns that element's entry from
 * the positions file.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.client.hud.debug.BlockTextureHudElement;
import RalriVan.client.hud.debug.DuplicateHudElement;
import RalriVan.config.RCConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 13: the block picker, block-texture and copied HUDs, and their life with debug mode. */
class DebugModeTest {
    static Launcher game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
        // Set before either test runs, since both open the picker with T from the editor.
        RCConfig.DEBUG_MODE.set(true);
    }

    private static List<String> sprites() {
        return TestGame.lines(game.show(), "sprite ");
    }

    private static HudElement only(Class<?> type) {
        // isInstance also counts subclasses. A stray second element of the type fails the size
        // check.
        List<HudElement> found = HudElementRegistry.getAll().stream().filter(type::isInstance).toList();
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static JsonObject saved(HudElement el) throws Exception {
        JsonObject root = JsonParser.parseString(TestGame.read("ralrivan_hud_positions.json")).getAsJsonObject();
        // getAsJsonObject yields null for an id the file lacks, which the final
        // assertNull(saved(block)) relies on.
        return root.getAsJsonObject(el.getId().toString());
    }

    @Test
    void pickerFiltersByIdNameAndFaceLabelAndScrolls() {
        game.run("key H");
        assertTrue(game.run("key T").contains("screen: BlockPickerScreen"));
        // There are six looks unfiltered. Typing the 15 characters of minecraft:stone leaves one,
        // and 15 backspaces clear it. Matching ignores case, since oak LOG finds 2, and side
        // matches the face of two different blocks. Adding x leaves nothing, and 5 backspaces
        // clear sidex.
        assertEquals(6, sprites().size());
        game.run("type minecraft:stone");
        assertEquals(List.of("sprite minecraft:block/stone 25,52 16x16"), sprites());
        for (int i = 0; i < 15; i++) game.run("key BACKSPACE");
        game.run("type oak LOG");
        assertEquals(2, sprites().size());
        for (int i = 0; i < 7; i++) game.run("key BACKSPACE");
        game.run("type side");
        assertEquals(List.of("sprite minecraft:block/grass_block_side 25,52 16x16", "sprite minecraft:block/oak_log 45,52 16x16"), sprites());
        game.run("type x");
        assertEquals(1, TestGame.lines(game.show(), "text \"No matching blocks\"").size());
        for (int i = 0; i < 5; i++) game.run("key BACKSPACE");

        // One 20 px row fits a 100 px high window, so the wheel moves through the six looks.
        game.run("resize 100 200");
        // At this width the first look is drawn at x 17 instead of 25, and one wheel step down
        // replaces it with dirt.
        assertEquals(List.of("sprite minecraft:block/grass_block_top 17,52 16x16 tint 0.6,0.7,0.3,1"), sprites());
        game.run("scroll 20 55 -1");
        assertEquals(List.of("sprite minecraft:block/dirt 17,52 16x16"), sprites());
        game.run("resize 854 480");
        // Leaving by the button at 212,220 adds no block-texture HUD, and ESC from the picker also
        // returns to the editor.
        assertTrue(game.run("click 212 220").contains("screen: HudEditorScreen"));
        assertTrue(HudElementRegistry.getAll().stream().noneMatch(BlockTextureHudElement.class::isInstance));
        game.run("key T");
        assertTrue(game.run("key ESC").contains("screen: HudEditorScreen"));
        game.run("key H");
    }

    @Test
    void pickedTexturesAndCopiesAreSavedResizedDeletedAndFollowDebugMode() throws Exception {
        game.run("key H");
        game.run("key T");
        // 30,55 hits the first unfiltered look, drawn at 25,52. The new HUD lands at 198,104 and
        // is saved at once, with its block, face and size 32 next to the position.
        assertTrue(game.run("click 30 55").contains("screen: HudEditorScreen"));
        BlockTextureHudElement block = (BlockTextureHudElement) only(BlockTextureHudElement.class);
        assertEquals(198, block.getAbsoluteX());
        assertEquals(104, block.getAbsoluteY());
        assertEquals("{\"xPercent\":" + block.getXPercent() + ",\"yPercent\":" + block.getYPercent()
                + ",\"visible\":true,\"type\":\"block_texture\",\"block\":\"minecraft:grass_block\",\"face\":\"up\",\"size\":32}",
                saved(block).toString());

        // Each Ctrl-wheel step over the HUD changes its size by 4 (32 to 36). Sixty more steps
        // would pass 256, so the size stops there, and 70 steps down stop at 8.
        game.run("scroll 200 110 1 ctrl");
        assertEquals(36, block.getWidth());
        for (int i = 0; i < 60; i++) game.run("scroll 200 110 1 ctrl");
        assertEquals(256, block.getWidth());
        for (int i = 0; i < 70; i++) game.run("scroll 200 110 -1 ctrl");
        assertEquals(8, block.getWidth());

        // A right-click at 10,80 selects the armor HUD and D copies it. The copy sits at x 16 and
        // its name is taken from the original.
        game.run("click 10 80 right");
        game.run("key D");
        DuplicateHudElement copy = (DuplicateHudElement) only(DuplicateHudElement.class);
        assertEquals(16, copy.getAbsoluteX());
        assertEquals("Copy of Armor HUD", copy.getDisplayName());
        game.run("key H");

        // syncDynamic follows the flag: off drops both debug HUDs from the registry, and on brings
        // them back from the saved file. That is why block is looked up again.
        RCConfig.DEBUG_MODE.set(false);
        HudPositionStorage.syncDynamic();
        assertTrue(HudElementRegistry.getAll().stream().noneMatch(e -> e instanceof BlockTextureHudElement || e instanceof DuplicateHudElement));
        RCConfig.DEBUG_MODE.set(true);
        HudPositionStorage.syncDynamic();
        block = (BlockTextureHudElement) only(BlockTextureHudElement.class);
        assertInstanceOf(DuplicateHudElement.class, only(DuplicateHudElement.class));

        game.run("key H");
        // A click 2 px in from the HUD's left edge and 5 px above its top deletes it. After the
        // 300-tick wait it is gone from both the registry and the file, unlike the armor HUD,
        // which closing only hides.
        game.run("click " + (block.getAbsoluteX() + 2) + " " + (block.getAbsoluteY() - 5));
        game.run("wait 300");
        assertNull(HudElementRegistry.get(block.getId()));
        assertNull(saved(block));
        game.run("key H");
    }
}
