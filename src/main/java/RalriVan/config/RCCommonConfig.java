package RalriVan.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Common config shared between client and server.
 */
public class RCCommonConfig {
    /** The common Forge config spec. */
    public static final ForgeConfigSpec SPEC;

    /** Drop cosmetic armor slots on death (respected when keepInventory is off). */
    public static final ForgeConfigSpec.BooleanValue DROP_COSMETICS_ON_DEATH;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // The value's full key in the file is cosmetic_armor.dropCosmeticsOnDeath.
        b.comment("Rudolph Core cosmetic armor").push("cosmetic_armor");
        DROP_COSMETICS_ON_DEATH = b
                .comment("Drop the items in the cosmetic armor slots when the player dies.",
                         "Always kept when the keepInventory gamerule is on.")
                .define("dropCosmeticsOnDeath", true);
        b.pop();

        // Built only after every value is defined, since values defined after build are not part
        // of the spec.
        SPEC = b.build();
    }

    /** Register the common config with Forge. */
    public static void register() {
        // Renaming this file means settings saved under the old name are no longer read.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "ralrivan-common.toml");
    }
}
