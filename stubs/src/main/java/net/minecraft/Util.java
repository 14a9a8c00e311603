// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft;

/** The game's clock. The host runs it: it advances only as ticks and waits let time pass. */
public class Util {
    private static long nanos = 1_000_000_000_000L;

    public static long m_137550_() { return nanos / 1_000_000L; }
    public static long m_137569_() { return nanos; }

    public static void advanceMillis(long ms) { nanos += ms * 1_000_000L; }
}
