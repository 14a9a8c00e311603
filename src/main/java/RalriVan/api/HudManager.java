/*
 * A shared list of HudWindow instances, drawn in registration order by renderAll. Nothing removes
 * entries, so registering a window twice draws it twice.
 */
package RalriVan.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

/** @deprecated Not part of the live client HUD system. */
@Deprecated
public class HudManager {
    public static final List<HudWindow> HUDS = new ArrayList<>();

    public static void register(HudWindow hud) {
        HUDS.add(hud);
    }

    public static void renderAll(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (HudWindow hud : HUDS) {
            hud.render(graphics, mouseX, mouseY, partialTick);
        }
    }
}
