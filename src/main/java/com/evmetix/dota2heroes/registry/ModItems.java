/*
 * Defers registration of the creative tab icon item and a spawn egg for each hero. The eggs take
 * the entity RegistryObjects, not resolved types, so they can be built before the entities exist.
 */
package com.evmetix.dota2heroes.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "dota2heroes");

    /**
     * In the shown code this serves only as the creative tab's icon.
     */
    public static final RegistryObject<Item> DOTA2_TAB_ICON =
            ITEMS.register("dota2_tab_icon", () -> new Item(new Item.Properties()));
    /**
     * The two hex ints are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> BLOODSEEKER_SPAWN_EGG =
            ITEMS.register("bloodseeker_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.BLOODSEEKER, 0x7A0909, 0xE4D4A6,
                            new Item.Properties()));
    public static final RegistryObject<Item> PUDGE_SPAWN_EGG =
            ITEMS.register("pudge_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.PUDGE, 0xD58D87, 0x35431D,
                            new Item.Properties()));

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
