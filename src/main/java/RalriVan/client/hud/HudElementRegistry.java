/*
 * Holds client HUD elements keyed by id in registration order; registering applies saved layout at
 * once, and getAll gives the editor, overlay and storage a read-only view.
 */
package RalriVan.client.hud;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class HudElementRegistry {
    /**
     * Insertion order is draw and click-priority order; re-registering an id swaps the instance
     * but keeps its original slot.
     */
    private static final Map<ResourceLocation, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void register(HudElement element) {
        ELEMENTS.put(element.getId(), element);
        HudPositionStorage.applyTo(element);
    }

    public static void unregister(ResourceLocation id) {
        ELEMENTS.remove(id);
    }

    public static HudElement get(ResourceLocation id) {
        return ELEMENTS.get(id);
    }

    /**
     * A live view, so callers that unregister while iterating must copy it first, as syncDynamic
     * does.
     */
    public static Collection<HudElement> getAll() {
        return Collections.unmodifiableCollection(ELEMENTS.values());
    }

    public static void recalculateAll() {
        for (HudElement el : ELEMENTS.values()) el.recalculateAbsolutePosition();
    }
}
