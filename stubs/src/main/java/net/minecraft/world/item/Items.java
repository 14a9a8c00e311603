// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

/** The items this stand-in knows. */
public class Items {
    /**
     * Only the items declared here are known, and byId gives null for others, where the game's
     * item registry gives air.
     */
    private static final Map<ResourceLocation, Item> BY_ID = new LinkedHashMap<>();

    public static final Item AIR = add(new Item(new ResourceLocation("minecraft", "air"), 64));
    public static final Item IRON_HELMET = add(new ArmorItem(new ResourceLocation("minecraft", "iron_helmet"), EquipmentSlot.HEAD));
    public static final Item IRON_CHESTPLATE = add(new ArmorItem(new ResourceLocation("minecraft", "iron_chestplate"), EquipmentSlot.CHEST));
    public static final Item IRON_LEGGINGS = add(new ArmorItem(new ResourceLocation("minecraft", "iron_leggings"), EquipmentSlot.LEGS));
    public static final Item IRON_BOOTS = add(new ArmorItem(new ResourceLocation("minecraft", "iron_boots"), EquipmentSlot.FEET));
    public static final Item STICK = add(new Item(new ResourceLocation("minecraft", "stick"), 64));
    public static final Item STONE = add(new Item(new ResourceLocation("minecraft", "stone"), 64));

    private static Item add(Item item) {
        BY_ID.put(item.getId(), item);
        return item;
    }

    /** null when unknown */
    public static Item byId(ResourceLocation id) { return id == null ? null : BY_ID.get(id); }
}
