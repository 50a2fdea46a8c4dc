// Plain stand-in for Minecraft's Items, written from this mod's calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air");
    /**
     * A plain Item here, whereas Minecraft's iron sword is a SwordItem.
     */
    public static final Item f_42383_ = register("iron_sword");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42579_ = register("beef");

    private Items() {
    }

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
