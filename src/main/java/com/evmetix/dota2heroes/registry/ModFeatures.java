/*
 * Registers one world-generation feature, the Bloodseeker dungeon, in a deferred register under
 * the dota2heroes namespace. Nothing is created until register is called with an event bus, and
 * the feature's supplier runs only when that register fires.
 */
package com.evmetix.dota2heroes.registry;

import com.evmetix.dota2heroes.worldgen.bloodseeker.BloodseekerDungeonFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModFeatures {
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "dota2heroes");

    /**
     * The feature takes no configuration, so it is built with the shared NoneFeatureConfiguration
     * codec instead of a codec of its own.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BLOODSEEKER_DUNGEON = FEATURES.register(
        "bloodseeker_dungeon",
        () -> new BloodseekerDungeonFeature(NoneFeatureConfiguration.f_67815_)
    );

    private ModFeatures() {
    }

    public static void register(IEventBus bus) {
        FEATURES.register(bus);
    }
}
