/*
 * Both tests drive the config screen through the launcher's text commands and then check the
 * RCConfig values and the saved ralrivan-client.toml. They share one game that is started once, so
 * each test leaves no screen open when it ends. The first test reaches the screen from the HUD
 * editor with O, and the second with the modconfig command. row() finds a control by scrolling the
 * list.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.config.RCConfig;

import host.Launcher;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 6: the config screen's rows, resets and saving. */
class ConfigScreenTest {
    static Launcher game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.start();
    }

    /** Scrolls until the row's label is in the list and returns the y of its controls. */
    private static int row(String label) {
        // The label's line reads text "Label" 20,Y: the 6 characters before the label and the 5
        // after it are skipped, so 11 plus the label length lands on Y. For "Grid snap" that is 20
        // characters. If the label isn't there, the list scrolls down one step, up to 80 times.
        for (int i = 0; i < 80; i++) {
            List<String> l = TestGame.lines(game.show(), "text \"" + label + "\" 20,");
            if (!l.isEmpty()) {
                String rest = l.get(0).substring(label.length() + 11);
                int y = Integer.parseInt(rest.substring(0, rest.indexOf(' ')));
                // Only a y strictly between 36 and 190 is accepted, and anything else scrolls
                // further. The +2 puts the click inside the control rather than on its top edge.
                if (y > 36 && y < 190) return y + 2;
            }
            game.run("scroll 200 100 -1");
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    void optionKeyOpensTheScreenAndDoneSavesTheEdits() throws Exception {
        game.run("key H");
        assertTrue(game.run("key O").contains("screen: RCConfigScreen"));
        game.run("click 300 " + row("Grid snap"));
        assertTrue(RCConfig.GRID_SNAP_ENABLED.get());
        // The slider spans 237..379: its middle is 2 + 31 px.
        game.run("click 308 " + row("Grid size"));
        assertEquals(33, RCConfig.GRID_SIZE.get());
        // The button at 270,220 must both return to the editor and write the file, which the next
        // lines read.
        assertTrue(game.run("click 270 220").contains("screen: HudEditorScreen"));
        String toml = TestGame.read("ralrivan-client.toml");
        assertTrue(toml.contains("gridSnapEnabled = true") && toml.contains("gridSize = 33"), toml);
        game.run("key H");
    }

    @Test
    void colourFieldsTakeOnlyHexAndKeysAreCapturedAndReset() throws Exception {
        assertTrue(game.run("modconfig").contains("screen: RCConfigScreen"));
        game.run("click 300 " + row("Border color"));
        for (int i = 0; i < 6; i++) game.run("key BACKSPACE");
        // The z characters are refused and the config keeps #FFFFFF until six hex digits are in
        // the field; it then stores them in upper case.
        game.run("type zz12");
        assertEquals("#FFFFFF", RCConfig.BORDER_COLOR.get());
        game.run("type ab34");
        assertEquals("#12AB34", RCConfig.BORDER_COLOR.get());
        assertEquals(0x12AB34, RCConfig.borderColor());
        // With the field focused, ESC doesn't leave the screen.
        assertFalse(game.run("key ESC").contains("screen:"));

        // Key capture: the prompt shows, K is stored, a second capture cancelled with ESC keeps K,
        // and the button at x 394 on the same row resets it to 'A'.
        int y = row("Close HUD");
        game.run("click 300 " + y);
        assertFalse(TestGame.lines(game.show(), "text \"> Press a key <\"").isEmpty());
        game.run("key K");
        assertEquals('K', RCConfig.KEY_CLOSE.get());
        game.run("click 300 " + y);
        assertFalse(game.run("key ESC").contains("screen:"));
        assertEquals('K', RCConfig.KEY_CLOSE.get());
        game.run("click 394 " + y);
        assertEquals('A', RCConfig.KEY_CLOSE.get());

        // The button at 150,220 is expected to reset the border colour. Because this screen came
        // from modconfig, ESC closes to no screen and still saves the file.
        game.run("click 150 220");
        assertEquals("#FFFFFF", RCConfig.BORDER_COLOR.get());
        assertTrue(game.run("key ESC").contains("screen: none"));
        assertTrue(TestGame.read("ralrivan-client.toml").contains("borderColor = \"#FFFFFF\""));
    }
}
