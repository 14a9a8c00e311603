/*
 * These tests drive the HUD editor on one shared game and read the armor HUD's pixel position
 * straight from its registry element. Each test opens the editor with H and closes it again, so
 * the next test starts with no screen. saved() parses the whole positions file, which holds the
 * element entries and the editor flags.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.client.hud.HudElement;
import RalriVan.client.hud.HudElementRegistry;
import RalriVan.client.hud.HudPositionStorage;
import RalriVan.config.RCConfig;
import RalriVan.util.RL;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3 and 5 in the plain editor: the H key, moving the armor HUD, the Ctrl toggles. */
class HudEditorTest {
    static Launcher game;
    static HudElement armor;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
        armor = HudElementRegistry.get(RL.of("rc:armor_hud"));
    }

    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(TestGame.read("ralrivan_hud_positions.json")).getAsJsonObject();
    }

    @Test
    void editorKeyOpensAndClosesTheEditorAndSavesPositions() throws Exception {
        assertTrue(game.run("key H").contains("screen: HudEditorScreen"));
        // A right-drag moves the HUD by the cursor's 100,40, so it started at 4,72.
        game.run("drag 10 80 110 120 right");
        assertEquals(104, armor.getAbsoluteX());
        assertEquals(112, armor.getAbsoluteY());
        // Arrow keys nudge by 1 and Shift by 8: 104 becomes 105 and 112 becomes 120. The editor's
        // label shows the new position.
        game.run("key RIGHT");
        game.run("key shift+DOWN");
        assertEquals(105, armor.getAbsoluteX());
        assertEquals(120, armor.getAbsoluteY());
        assertFalse(TestGame.lines(game.show(), "text \"Armor HUD X:105 Y:120\"").isEmpty());

        // Closing saves the position as a fraction of the GUI-scaled 427x240 size, for example 105
        // / 427.0.
        assertTrue(game.run("key H").contains("screen: none"));
        JsonObject entry = saved().getAsJsonObject("rc:armor_hud");
        assertEquals(105 / 427.0, entry.get("xPercent").getAsDouble());
        assertEquals(120 / 240.0, entry.get("yPercent").getAsDouble());
    }

    @Test
    void gridSnapRoundsTheDraggedCornerToTheGrid() {
        RCConfig.GRID_SNAP_ENABLED.set(true);
        game.run("key H");
        int x = armor.getAbsoluteX(), y = armor.getAbsoluteY();
        // Grabbed 6,8 inside: the corner goes to 13,75 and snaps to 16,72 on the 8 px grid.
        game.run("drag " + (x + 6) + " " + (y + 8) + " 19 83 right");
        assertEquals(16, armor.getAbsoluteX());
        assertEquals(72, armor.getAbsoluteY());
        // While snapping is on, grid lines are drawn; one sits at x 8. The flag is switched off
        // again because the game is shared.
        assertFalse(TestGame.lines(game.show(), "fill 8,0 1x240 #33FFFFFF").isEmpty());
        game.run("key H");
        RCConfig.GRID_SNAP_ENABLED.set(false);
    }

    @Test
    void ctrlTogglesHideHelpTextAndNamesAndAreSaved() throws Exception {
        game.run("key H");
        // Ctrl+L hides the help text and Ctrl+K hides the HUD names. The file already holds both
        // as false before the editor closes, so each toggle saves at once. Pressing them again
        // restores both.
        game.run("key ctrl+L");
        game.run("key ctrl+K");
        List<String> frame = game.show();
        assertTrue(TestGame.lines(frame, "Right-drag").isEmpty());
        assertTrue(TestGame.lines(frame, "text \"Armor HUD\"").isEmpty());
        assertFalse(saved().get("showText").getAsBoolean());
        assertFalse(saved().get("showLabels").getAsBoolean());
        game.run("key ctrl+L");
        game.run("key ctrl+K");
        assertTrue(HudPositionStorage.showText && HudPositionStorage.showLabels);
        game.run("key H");
    }
}
