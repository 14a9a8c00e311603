/*
 * Builds a ResourceLocation from a namespace and a path joined by a colon, or from a full string.
 * It throws IllegalArgumentException when ResourceLocation.m_135820_ returns null.
 */
package RalriVan.util;

import net.minecraft.resources.ResourceLocation;

public final class RL {
    private RL() {}
    public static ResourceLocation of(String namespace, String path) { return of(namespace + ":" + path); }
    public static ResourceLocation of(String full) {
        ResourceLocation loc = ResourceLocation.m_135820_(full);
        if (loc == null) throw new IllegalArgumentException("Not a valid resource location: " + full);
        return loc;
    }
}
