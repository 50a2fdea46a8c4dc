/*
 * Places a fixed 13 by 11 by 11 block structure around a center position: a hollow layered body
 * whose width narrows toward the top and bottom, a random floor with channel lines, then detail
 * passes for the mouth, teeth, ribs, spikes, the BLOODSEEKER_ALTAR block and a rune trail. The
 * first constructor derives the bounding box from the center; the tag constructor restores it
 * through the superclass, and m_183620_ adds nothing because the piece has no fields of its own.
 * In m_213694_ the detail passes run after the body fill, so they overwrite body cells where they
 * overlap, and the rune check sees blocks already placed.
 */
package com.evmetix.dota2heroes.worldgen.bloodseeker;

import com.evmetix.dota2heroes.registry.ModBlocks;
import com.evmetix.dota2heroes.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public final class BloodseekerAltarPiece extends StructurePiece {

    private static final int WIDTH = 13;
    private static final int DEPTH = 11;
    private static final int HEIGHT = 11;

    private static final int CENTER_X = 6;
    private static final int CENTER_Z = 5;

    public BloodseekerAltarPiece(BlockPos center) {
        // The box spans center x plus or minus 6 (13 wide), z plus or minus 5 (11 deep) and y up
        // to center plus 10 (11 tall), so CENTER_X and CENTER_Z are the center's local offsets.
        super(
                ModStructures.BLOODSEEKER_ALTAR_PIECE.get(),
                0,
                new BoundingBox(
                        center.m_123341_() - CENTER_X,
                        center.m_123342_(),
                        center.m_123343_() - CENTER_Z,
                        center.m_123341_() + CENTER_X,
                        center.m_123342_() + HEIGHT - 1,
                        center.m_123343_() + CENTER_Z
                )
        );
        m_73519_(Direction.NORTH);
    }

    public BloodseekerAltarPiece(CompoundTag tag) {
        super(ModStructures.BLOODSEEKER_ALTAR_PIECE.get(), tag);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
    }

    @Override
    public void m_213694_(
            WorldGenLevel level,
            StructureManager structureManager,
            ChunkGenerator chunkGenerator,
            RandomSource random,
            BoundingBox chunkBounds,
            ChunkPos chunkPos,
            BlockPos pivot
    ) {
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                for (int y = 0; y < HEIGHT; y++) {
                    if (!insideHeadLayer(x, y, z)) {
                        continue;
                    }

                    boolean floor = y == 0;
                    boolean shell = isHeadShell(x, y, z);

                    // Floor is chosen first, then shell, then the f_50627_ state for the hollow
                    // inside; the floor wins even under wall columns, so y 0 is never shell.
                    BlockState state = floor
                            ? floorBlock(x, z, random)
                            : shell
                            ? ritualStone(random)
                            : Blocks.f_50627_.m_49966_();

                    m_73434_(level, state, x, y, z, chunkBounds);
                }
            }
        }

        // Wide mouth.
        for (int x = 4; x <= 8; x++) {
            // z 0 lies outside the body, which starts at z 1, so this opens the front wall at z 1
            // for x 4 to 8 and y 1 to 3.
            for (int y = 1; y <= 3; y++) {
                m_73434_(level, Blocks.f_50627_.m_49966_(), x, y, 0, chunkBounds);
                m_73434_(level, Blocks.f_50627_.m_49966_(), x, y, 1, chunkBounds);
            }
        }

        // Teeth.
        for (int x : new int[]{3, 4, 8, 9}) {
            m_73434_(level, Blocks.f_50330_.m_49966_(), x, 6, 0, chunkBounds);
            m_73434_(level, Blocks.f_50330_.m_49966_(), x, 6, 1, chunkBounds);
        }

        // Ribs on the front face.
        for (int x : new int[]{4, 6, 8}) {
            m_73434_(level, Blocks.f_50453_.m_49966_(), x, 4, 0, chunkBounds);
        }

        for (int x : new int[]{5, 7}) {
            m_73434_(level, Blocks.f_50453_.m_49966_(), x, 1, 0, chunkBounds);
        }

        // Side spikes.
        m_73434_(level, Blocks.f_50453_.m_49966_(), 1, 4, 0, chunkBounds);
        m_73434_(level, Blocks.f_50453_.m_49966_(), 11, 4, 0, chunkBounds);
        m_73434_(level, Blocks.f_50453_.m_49966_(), 0, 5, 2, chunkBounds);
        m_73434_(level, Blocks.f_50453_.m_49966_(), 12, 5, 2, chunkBounds);

        // Altar core inside the head cavity.
        m_73434_(level, ModBlocks.BLOODSEEKER_ALTAR.get().m_49966_(), CENTER_X, 1, 6, chunkBounds);

        // Blood rune trail.
        for (int x = 2; x < WIDTH - 2; x++) {
            for (int z = 2; z < DEPTH - 1; z++) {
                // Cells where x + z is divisible by 3 form diagonal lines, e.g. (2, 4) qualifies;
                // (6, 6) also gives 12 but is skipped because the altar block sits there.
                if (((x + z) % 3 == 0) && !(x == CENTER_X && z == 6)) {
                    BlockPos aboveFloor = this.m_163582_(x, 1, z);
                    // Placed only where m_60710_ accepts the world position from m_163582_, so the
                    // result depends on the floor and details written earlier.
                    if (Blocks.f_50088_.m_49966_().m_60710_(level, aboveFloor)) {
                        m_73434_(level, Blocks.f_50088_.m_49966_(), x, 1, z, chunkBounds);
                    }
                }
            }
        }
    }

    private boolean insideHeadLayer(int x, int y, int z) {
        // z 0 is left out of the body, so the front details placed later stand one block in front
        // of the wall.
        if (z < 1 || z >= DEPTH) {
            return false;
        }

        // Inset is 1 for y 0 to 2, 0 for y 3 to 7, 2 for y 8 and 9, and 4 for y 10; at y 10 only x
        // 4 to 8 remain.
        int inset = y >= 10 ? 4 : y >= 8 ? 2 : y <= 2 ? 1 : 0;

        return x >= inset && x < WIDTH - inset;
    }

    private boolean isHeadShell(int x, int y, int z) {
        int inset = y >= 10 ? 4 : y >= 8 ? 2 : y <= 2 ? 1 : 0;
        int maxInset = WIDTH - 1 - inset;

        // Uses the same inset as insideHeadLayer, so the side walls follow the narrowing, while z
        // 1 and z 10 close the front and back.
        boolean outerWall = x == inset || x == maxInset || z == 1 || z == DEPTH - 1;
        // The whole top layer is solid, and y 9 is solid over x 3 to 9, e.g. (3, 9) is shell
        // although the inset there is 2.
        boolean crown = y == HEIGHT - 1 || (y == HEIGHT - 2 && x >= 3 && x <= 9);

        return outerWall || crown;
    }

    private BlockState floorBlock(int x, int z, RandomSource random) {
        // Channels are the center row and column plus both diagonals through (6, 5), e.g. (9, 2)
        // since both offsets are 3; 82% of channel cells get f_50330_, and the rest fall to
        // ritualStone, which draws from random again.
        boolean bloodChannel = x == CENTER_X || z == CENTER_Z || Math.abs(x - CENTER_X) == Math.abs(z - CENTER_Z);

        if (bloodChannel && random.m_188501_() < 0.82F) {
            return Blocks.f_50330_.m_49966_();
        }

        return ritualStone(random);
    }

    private BlockState ritualStone(RandomSource random) {
        // About 30% of calls give f_50723_ and the rest f_50080_, with one random draw per call.
        return random.m_188501_() < 0.30F
                ? Blocks.f_50723_.m_49966_()
                : Blocks.f_50080_.m_49966_();
    }
}
