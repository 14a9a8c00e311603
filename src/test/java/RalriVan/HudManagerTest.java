/*
 * Two anonymous windows are registered, each filling its own 10x10 box. Then renderAll is checked
 * to draw them in registration order, not by x, and the edge rule of collidesWith is checked.
 */
package RalriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RalriVan.api.HudManager;
import RalriVan.api.HudWindow;
import RalriVan.util.RL;

import host.FrameLog;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

/** Job 16: the deprecated HudManager / HudWindow API. */
@SuppressWarnings("deprecation")
class HudManagerTest {
    static HudWindow window(String name, int x) {
        return new HudWindow(RL.of("rc", name), x, 0, 10, 10) {
            @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
                g.m_280509_(this.x, this.y, this.x + width, this.y + height, 0xFF000000);
            }
        };
    }

    @Test
    void windowsRenderInRegistrationOrderAndCollideOnlyWhenOverlapping() {
        HudWindow a = window("a", 20), b = window("b", 0);
        HudManager.register(a);
        HudManager.register(b);
        FrameLog.clear();
        HudManager.renderAll(new GuiGraphics(427, 240), 0, 0, 0);
        assertEquals(List.of("fill 20,0 10x10 #FF000000", "fill 0,0 10x10 #FF000000"), FrameLog.lines());

        // b is tested at the given x,y against a at 20,0. At x 10, b spans 10..20 and only shares
        // a's left edge, so there is no collision. At 11,9 they overlap by 9x1. At 11,10, b's top
        // meets a's bottom at y 10, which is no collision.
        assertFalse(b.collidesWith(a, 10, 0));
        assertTrue(b.collidesWith(a, 11, 9));
        assertFalse(b.collidesWith(a, 11, 10));
    }
}
