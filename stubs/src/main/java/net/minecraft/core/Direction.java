// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN("down"), UP("up"), NORTH("north"), SOUTH("south"), WEST("west"), EAST("east");

    private final String name;

    Direction(String name) { this.name = name; }

    /** byName: null when unknown. */
    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    /** getName */
    public String m_122433_() { return name; }
}
