// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    /**
     * Unlike Forge, no login handshake checks the version predicates; only
     * SimpleChannel.versionsMatch tests them.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        for (SimpleChannel c : CHANNELS)
            if (c.getName().equals(name)) throw new IllegalArgumentException("Network channel " + name + " already registered");
        SimpleChannel c = new SimpleChannel(name, version, clientAccepted, serverAccepted);
        CHANNELS.add(c);
        return c;
    }
}
