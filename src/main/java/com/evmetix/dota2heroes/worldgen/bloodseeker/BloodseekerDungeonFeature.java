/*
 * Places a small walled chamber at a feature origin and spawns one Bloodseeker in it. The
 * placement method first tests the origin and one neighbouring position with m_280296_ and gives
 * up unless both pass. Otherwise buildChamber fills a 9 by 9 by 6 box of blocks, opens a doorway
 * and scatters dust, and only after that does spawnBloodseeker add the mob. Every block choice
 * draws from the same RandomSource as the spawn, so the order of draws shapes the result.
 */
package com.evmetix.dota2heroes.worldgen.bloodseeker;

import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.registry.ModEntities;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class BloodseekerDungeonFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Offsets run from -4 to 4, giving a 9-wide square whose outer ring, where |x| or |z| equals
     * 4, becomes wall.
     */
    private static final int RADIUS = 4;
    /**
     * The floor sits at y=0 and the ceiling at y=INTERIOR_HEIGHT+1, which is 5, leaving y 1 to 4
     * open inside.
     */
    private static final int INTERIOR_HEIGHT = 4;

    public BloodseekerDungeonFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        // If either test fails, the method returns false and places nothing.
        if (!level.m_8055_(origin).m_280296_() || !level.m_8055_(origin.m_7495_()).m_280296_()) {
            return false;
        }

        buildChamber(level, origin, random);
        spawnBloodseeker(level, origin, random);
        return true;
    }

    private void buildChamber(WorldGenLevel level, BlockPos origin, RandomSource random) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                for (int y = 0; y <= INTERIOR_HEIGHT + 1; y++) {
                    cursor.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                    boolean wall = Math.abs(x) == RADIUS || Math.abs(z) == RADIUS;
                    boolean floor = y == 0;
                    boolean ceiling = y == INTERIOR_HEIGHT + 1;
                    // The floor test comes first, so the bottom row of the wall ring also comes
                    // from floorBlock rather than ritualStone.
                    if (floor) {
                        level.m_7731_(cursor, floorBlock(x, z, random), 3);
                    } else if (wall || ceiling) {
                        level.m_7731_(cursor, ritualStone(random), 3);
                    } else {
                        level.m_7731_(cursor, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        // Two-wide doorway through the negative-z wall
        for (int y = 1; y <= 3; y++) {
            // Offsets 0 and 1 on x make the opening two blocks wide, and y 1 to 3 leaves the floor
            // and the top open row at y=4 untouched.
            level.m_7731_(origin.m_7918_(0, y, -RADIUS), Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(origin.m_7918_(1, y, -RADIUS), Blocks.f_50016_.m_49966_(), 3);
        }

        // Scatter dust in a diamond pattern across the interior, skipping the center
        for (int x = -RADIUS + 1; x <= RADIUS - 1; x++) {
            for (int z = -RADIUS + 1; z <= RADIUS - 1; z++) {
                // For example, (1,2) sums to 3 and gets dust, (1,1) sums to 2 and does not, and
                // (0,0) sums to 0 but the second test skips it.
                if ((Math.abs(x) + Math.abs(z)) % 3 == 0 && (x != 0 || z != 0)) {
                    BlockPos dustPos = origin.m_7918_(x, 1, z);
                    // Dust is set only where the m_60710_ check on its state at that position
                    // passes.
                    if (Blocks.f_50088_.m_49966_().m_60710_(level, dustPos)) {
                        level.m_7731_(dustPos, Blocks.f_50088_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private BlockState floorBlock(int x, int z, RandomSource random) {
        // Channels are the centre row, the centre column and both diagonals, such as (0,3) or
        // (2,-2). Because of the short-circuit, the 80% roll is drawn only for channel cells.
        boolean bloodChannel = x == 0 || z == 0 || Math.abs(x) == Math.abs(z);
        if (bloodChannel && random.m_188501_() < 0.80F) {
            return Blocks.f_50330_.m_49966_();
        }
        return ritualStone(random);
    }

    private BlockState ritualStone(RandomSource random) {
        // One draw per call gives f_50723_ about 28% of the time and f_50080_ otherwise.
        return random.m_188501_() < 0.28F ? Blocks.f_50723_.m_49966_() : Blocks.f_50080_.m_49966_();
    }

    private void spawnBloodseeker(WorldGenLevel level, BlockPos origin, RandomSource random) {
        BloodseekerEntity bloodseeker = ModEntities.BLOODSEEKER.get().m_20615_(level.m_6018_());
        // If no entity is created, the chamber stays built and the placement still returns true.
        if (bloodseeker == null) {
            return;
        }

        BlockPos spawnPos = origin.m_7494_();
        // Adding 0.5 centres the mob on the block, with a random yaw from 0 to 360 and a pitch of
        // 0.
        bloodseeker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
        bloodseeker.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
        bloodseeker.m_21530_();
        level.m_7967_(bloodseeker);
    }
}
