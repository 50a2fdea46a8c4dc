// Plain stand-in for Minecraft's FeaturePlaceContext, written from this mod's calls.
package net.minecraft.world.level.levelgen.feature;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class FeaturePlaceContext<FC> {
    private final WorldGenLevel level;
    /**
     * Null is allowed here and WorldGen.placeFeature passes null; in the game a feature is placed
     * with a chunk generator.
     */
    @Nullable
    private final ChunkGenerator chunkGenerator;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;

    public FeaturePlaceContext(WorldGenLevel level, @Nullable ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin, FC config) {
        this.level = level;
        this.chunkGenerator = chunkGenerator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public WorldGenLevel m_159774_() {
        return this.level;
    }

    @Nullable
    public ChunkGenerator chunkGenerator() {
        return this.chunkGenerator;
    }

    public RandomSource m_225041_() {
        return this.random;
    }

    public BlockPos m_159777_() {
        return this.origin;
    }

    public FC config() {
        return this.config;
    }
}
