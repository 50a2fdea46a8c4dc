/*
 * Decides for each chunk whether the altar can start and where: it samples two generation
 * heightmaps at one chunk position, rejects spots covered by water or sitting too low, and
 * otherwise returns a stub that adds a single BloodseekerAltarPiece at the surface height. CODEC
 * builds instances from StructureSettings, and m_213658_ ties the structure to the registered
 * BLOODSEEKER_ALTAR type.
 */
package com.evmetix.dota2heroes.worldgen.bloodseeker;

import com.evmetix.dota2heroes.registry.ModStructures;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public final class BloodseekerAltarStructure extends Structure {

    public static final Codec<BloodseekerAltarStructure> CODEC =
            m_226607_(BloodseekerAltarStructure::new);

    public BloodseekerAltarStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();

        int x = chunkPos.m_151390_();
        int z = chunkPos.m_151393_();

        int surfaceY = context.f_226622_().m_214096_(
                x,
                z,
                Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(),
                context.f_226624_()
        );

        int seaFloorY = context.f_226622_().m_214096_(
                x,
                z,
                Heightmap.Types.OCEAN_FLOOR_WG,
                context.f_226629_(),
                context.f_226624_()
        );

        // A gap of more than 3 between the two heightmaps counts as underwater: surface 64 over
        // floor 60 gives 4 and is rejected, while floor 61 gives 3 and passes.
        boolean underwater = surfaceY - seaFloorY > 3;
        // Surfaces lower than m_6337_() minus 2 are rejected too; with 63 there, 60 fails and 61
        // passes.
        boolean nearShoreline = surfaceY < context.f_226622_().m_6337_() - 2;

        if (underwater || nearShoreline) {
            return Optional.empty();
        }

        // The piece's floor layer lands at surfaceY, because its box starts at the center's y.
        BlockPos center = new BlockPos(x, surfaceY, z);

        return Optional.of(
                new GenerationStub(
                        center,
                        builder -> builder.m_142679_(new BloodseekerAltarPiece(center))
                )
        );
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.BLOODSEEKER_ALTAR.get();
    }
}
