// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package host;

import net.minecraft.client.Minecraft;

/** The client and the integrated server of this process, and what the host prints. */
public final class Game {
    private static Minecraft client;
    private static Server server;
    private static final StringBuilder OUT = new StringBuilder();

    private Game() {}

    public static Minecraft client() { return client; }
    public static Server server() { return server; }

    static void set(Minecraft c, Server s) {
        client = c;
        server = s;
    }

    public static void print(String line) {
        System.out.println(line);
        OUT.append(line).append('\n');
    }

    /** What was printed since the last call. */
    static String takeOutput() {
        String s = OUT.toString();
        OUT.setLength(0);
        return s;
    }
}
