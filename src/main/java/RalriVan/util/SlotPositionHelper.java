/*
 * Moves a Slot to new coordinates by writing its two private fields reflectively. The Field
 * handles are looked up once, when the class loads, and reused for every setPos call.
 */
package RalriVan.util;

import java.lang.reflect.Field;

import net.minecraft.world.inventory.Slot;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public class SlotPositionHelper {
    private static final Field X = find("f_40220_");
    private static final Field Y = find("f_40221_");

    private static Field find(String srgName) {
        // Looks up the Slot field by its SRG name
        return ObfuscationReflectionHelper.findField(Slot.class, srgName);
    }

    public static void setPos(Slot slot, int x, int y) {
        try {
            X.setInt(slot, x);
            Y.setInt(slot, y);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not move slot", e);
        }
    }
}
