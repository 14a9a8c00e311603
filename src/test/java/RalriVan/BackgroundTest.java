package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.config.RCConfig;

import host.Launcher;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 14: the editor background's fill and blur, and a failing blur chain. */
class BackgroundTest {
    @Test
    void fillKeepsItsAlphaAndBlurRunsThePostChainUntilItFails() throws Exception {
        Launcher game = TestGame.start();
        RCConfig.BACKGROUND_COLOR.set("#203040");
        RCConfig.BACKGROUND_ALPHA.set(0x40);
        game.run("key H");
        assertEquals(List.of("fill 0,0 427x240 #40203040"), TestGame.lines(game.show(), "fill 0,0 427x240"));

        RCConfig.BACKGROUND_BLUR.set(7);
        game.run("wait 60");
        assertEquals(List.of("post minecraft:shaders/post/blur.json 854x480: blur BlurDir=1.0 Radius=7.0; blur BlurDir=0.0 Radius=7.0;"),
                TestGame.lines(game.show(), "post "));

        // A window with no pixels makes the chain fail: blur turns off, the fill stays.
        game.run("resize 0 0");
        game.run("resize 854 480");
        List<String> frame = game.show();
        assertTrue(TestGame.lines(frame, "post ").isEmpty());
        assertEquals(List.of("fill 0,0 427x240 #40203040"), TestGame.lines(frame, "fill 0,0 427x240"));

        RCConfig.BACKGROUND_ALPHA.set(0);
        assertTrue(TestGame.lines(game.show(), "fill 0,0 427x240").isEmpty());
    }
}
