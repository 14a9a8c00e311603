// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package host;

import java.util.ArrayList;
import java.util.List;

/** What the last frame drew, one line a draw call. */
public final class FrameLog {
    private static final List<String> LINES = new ArrayList<>();

    private FrameLog() {}

    public static void clear() { LINES.clear(); }
    public static void add(String line) { LINES.add(line); }
    public static List<String> lines() { return List.copyOf(LINES); }
}
