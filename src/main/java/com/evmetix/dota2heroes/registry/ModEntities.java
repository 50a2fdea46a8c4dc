/*
 * Defers registration of the Bloodseeker and Pudge entity types as monster-category mobs.
 * Attributes for both are registered separately by their event classes, and the spawn eggs refer
 * to these objects.
 */
package com.evmetix.dota2heroes.registry;

import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    private static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dota2heroes");

    /**
     * Pudge's values below are larger on both counts: 0.9 by 2.7 against 0.6 by 1.95, and 12
     * against 10.
     */
    public static final RegistryObject<EntityType<BloodseekerEntity>> BLOODSEEKER =
            ENTITIES.register("bloodseeker", () ->
                    EntityType.Builder.m_20704_(BloodseekerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F)
                            .m_20702_(10)
                            .m_20712_("dota2heroes:bloodseeker"));

    /**
     * The string passed last repeats the namespace and registry name in full.
     */
    public static final RegistryObject<EntityType<PudgeEntity>> PUDGE =
            ENTITIES.register("pudge", () ->
                    EntityType.Builder.m_20704_(PudgeEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9F, 2.7F)
                            .m_20702_(12)
                            .m_20712_("dota2heroes:pudge"));

    private ModEntities() {
    }

    public static void register(IEventBus modEventBus) {
        ENTITIES.register(modEventBus);
    }
}
