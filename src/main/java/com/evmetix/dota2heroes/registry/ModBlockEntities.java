/*
 * Defers creation of the Bloodseeker altar block entity type until Forge fires the block-entity
 * registry event. register must be called with the mod event bus, or the entry never exists.
 */
package com.evmetix.dota2heroes.registry;

import com.evmetix.dota2heroes.block.entity.bloodseeker.BloodseekerAltarBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dota2heroes");

    /**
     * Built inside the supplier because it reads the altar block from ModBlocks, which resolves
     * only after blocks are registered; the type accepts only that block, and no data-fixer type
     * is given.
     */
    public static final RegistryObject<BlockEntityType<BloodseekerAltarBlockEntity>> BLOODSEEKER_ALTAR =
            BLOCK_ENTITIES.register("bloodseeker_altar", () ->
                    BlockEntityType.Builder.m_155273_(
                                    BloodseekerAltarBlockEntity::new,
                                    ModBlocks.BLOODSEEKER_ALTAR.get())
                            .m_58966_(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
