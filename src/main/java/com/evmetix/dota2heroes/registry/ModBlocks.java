/*
 * Defers registration of the Bloodseeker altar block until Forge fires the block registry event.
 * register must receive the mod event bus, and the block must exist before ModBlockEntities builds
 * its type from it.
 */
package com.evmetix.dota2heroes.registry;

import com.evmetix.dota2heroes.block.bloodseeker.BloodseekerAltarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "dota2heroes");

    public static final RegistryObject<Block> BLOODSEEKER_ALTAR =
            BLOCKS.register("bloodseeker_altar", () ->
                    new BloodseekerAltarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50330_)
                            // Unbreakable and blast-proof.
                            .m_60913_(-1.0F, 3_600_000.0F)));

    private ModBlocks() {
    }

    /**
     * Without this call the RegistryObject never resolves and get throws.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
