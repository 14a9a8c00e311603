// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.level;

public abstract class Level {
    /** isClientSide */
    public final boolean f_46443_;
    private final String dimension;
    private final GameRules rules;

    protected Level(boolean clientSide, String dimension, GameRules rules) {
        f_46443_ = clientSide;
        this.dimension = dimension;
        this.rules = rules;
    }

    /** isClientSide */
    public boolean m_5776_() { return f_46443_; }
    /** getGameRules */
    public GameRules m_46469_() { return rules; }
    public String dimension() { return dimension; }
}
