// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final UUID uuid;
    private final String name;
    private Level level;
    private boolean alive = true;
    private CompoundTag persistentData = new CompoundTag();

    protected Entity(Level level, UUID uuid, String name) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
    }

    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** level */
    public Level m_9236_() { return level; }
    /** isAlive */
    public boolean m_6084_() { return alive; }

    /** Forge's per-entity data. */
    public CompoundTag getPersistentData() { return persistentData; }

    public String getScoreboardName() { return name; }
    public void setAlive(boolean alive) { this.alive = alive; }
    public void setPersistentData(CompoundTag tag) { persistentData = tag; }
}
