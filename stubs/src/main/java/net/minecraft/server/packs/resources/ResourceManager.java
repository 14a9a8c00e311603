// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

/** Resources are assets/<namespace>/<path> on the classpath. */
public class ResourceManager {
    public static boolean exists(ResourceLocation id) {
        return Thread.currentThread().getContextClassLoader().getResource(path(id)) != null;
    }

    public InputStream open(ResourceLocation id) throws IOException {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path(id));
        if (in == null) throw new FileNotFoundException(id.toString());
        return in;
    }

    private static String path(ResourceLocation id) { return "assets/" + id.getNamespace() + "/" + id.getPath(); }
}
