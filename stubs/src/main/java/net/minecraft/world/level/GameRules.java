// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final class Key {
        private final String name;

        Key(String name) { this.name = name; }

        public String getId() { return name; }
    }

    /** RULE_KEEPINVENTORY */
    public static final Key f_46133_ = new Key("keepInventory");

    private final Map<Key, Boolean> values = new HashMap<>();

    /** getBoolean */
    public boolean m_46207_(Key key) { return values.getOrDefault(key, false); }

    public void set(Key key, boolean value) { values.put(key, value); }

    public static Key byName(String name) { return f_46133_.name.equals(name) ? f_46133_ : null; }
}
