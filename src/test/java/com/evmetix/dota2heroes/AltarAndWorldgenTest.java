/*
 * Tests the altar block, its block entity, and the two world-generation entries, each test in a
 * TestWorld under a fresh temporary game directory. The altar tests place the block and tick the
 * world, checking when one Bloodseeker appears, how it rises and whom it targets, and that a saved
 * block-entity tag copied to a second altar does not raise another. The worldgen tests look up the
 * altar structure and the dungeon feature by id and generate or place them with fixed seeds. They
 * check blocks at piece-relative or origin-relative offsets, including that a saved and reloaded
 * piece rebuilds the same blocks.
 */
package com.evmetix.dota2heroes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmetix.dota2heroes.block.entity.bloodseeker.BloodseekerAltarBlockEntity;
import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.registry.ModBlockEntities;
import com.evmetix.dota2heroes.registry.ModBlocks;
import com.evmetix.dota2heroes.registry.ModFeatures;
import com.evmetix.dota2heroes.worldgen.bloodseeker.BloodseekerAltarPiece;
import com.evmetix.dota2heroes.worldgen.bloodseeker.BloodseekerAltarStructure;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldGen;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AltarAndWorldgenTest {
    /**
     * These ids are what WorldGen.findStructure, findFeature and placeFeature look up, so renaming
     * the data entries breaks these tests.
     */
    private static final ResourceLocation ALTAR = new ResourceLocation(Dota2Heroes.MOD_ID, "bloodseeker_altar");
    private static final ResourceLocation DUNGEON = new ResourceLocation(Dota2Heroes.MOD_ID, "bloodseeker_dungeon");

    /**
     * JUnit injects a new empty directory for each test, so config files written or edited by one
     * test don't carry into the next.
     */
    @TempDir
    Path gameDir;

    /**
     * Filters the level's entity list by type at the moment of the call; the returned list is a
     * snapshot and does not follow later spawns.
     */
    private List<BloodseekerEntity> bloodseekers(TestWorld world) {
        return world.level.entities().stream().filter(BloodseekerEntity.class::isInstance).map(BloodseekerEntity.class::cast).toList();
    }

    @Test
    void altarIsAnUnbreakableRedstoneSourceWithAServerTicker() {
        TestWorld world = new TestWorld(this.gameDir);
        Block altar = ModBlocks.BLOODSEEKER_ALTAR.get();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Expected values for the altar's default state: -1 from m_60800_, 3,600,000 from m_7325_,
        // true from m_280296_ and m_7899_, and 15 from m_6378_ for every one of the six
        // directions.
        assertEquals(-1.0F, altar.m_49966_().m_60800_(world.level, pos));
        assertEquals(3_600_000.0F, altar.m_7325_());
        assertTrue(altar.m_49966_().m_280296_());
        assertTrue(altar.m_7899_(altar.m_49966_()));
        for (Direction direction : Direction.values()) {
            assertEquals(15, altar.m_6378_(altar.m_49966_(), world.level, pos, direction));
        }
        world.level.m_7731_(pos, altar.m_49966_(), 3);
        assertInstanceOf(BloodseekerAltarBlockEntity.class, world.level.m_7702_(pos));
        // An anonymous Level built with true, held as client, must get a null ticker from
        // m_142354_. The server-side level, by contrast, received a BloodseekerAltarBlockEntity
        // when the altar was placed.
        Level client = new Level(true, 64) {
        };
        assertNull(((net.minecraft.world.level.block.BaseEntityBlock) altar).m_142354_(client, altar.m_49966_(), ModBlockEntities.BLOODSEEKER_ALTAR.get()));
    }

    @Test
    void altarRaisesOneBloodseekerWhenAPlayerComesNear() {
        TestWorld world = new TestWorld(this.gameDir);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.level.m_7731_(pos, ModBlocks.BLOODSEEKER_ALTAR.get().m_49966_(), 3);
        // The main player starts 20 blocks off, and Alex, a spectator, stands 3 blocks away.
        // Nothing appears in the first tick. After the player moves to 5 blocks, ten more ticks
        // still show nothing, and the Bloodseeker appears on the eleventh.
        world.player.m_6034_(20.0D, 64.0D, 0.0D);
        world.addPlayer("Alex", 3.0D, 64.0D, 0.0D).m_143403_(GameType.SPECTATOR);
        world.tick(1);
        world.player.m_6034_(5.0D, 64.0D, 0.0D);
        world.tick(10);
        assertTrue(this.bloodseekers(world).isEmpty());
        world.tick(1);
        BloodseekerEntity bloodseeker = this.bloodseekers(world).get(0);
        // It appears at y 62.75, below the altar's y of 64. After the 60th tick of emergence it is
        // within 1e-9 of 64.92, which is 65 minus 0.08.
        assertEquals(62.75D, bloodseeker.m_20186_());
        // m_21525_, m_20068_ and m_20147_ are all true on appearance. m_21525_ is still true after
        // 59 more ticks, and all three are false after the 60th, so emergence lasts 60 ticks.
        assertTrue(bloodseeker.m_21525_() && bloodseeker.m_20068_() && bloodseeker.m_20147_());
        world.tick(59);
        assertTrue(bloodseeker.m_21525_());
        world.tick(1);
        assertFalse(bloodseeker.m_21525_() || bloodseeker.m_20068_() || bloodseeker.m_20147_());
        assertEquals(65.0D - 0.08D, bloodseeker.m_20186_(), 1.0E-9D);
        world.tick(1);
        // One tick after emergence ends, its target is the main player at 5 blocks, not the
        // spectator.
        assertSame(world.player, bloodseeker.m_5448_());
        world.tick(40);
        assertEquals(1, this.bloodseekers(world).size());

        // Copies the first altar's saved tag into a second altar 4 blocks away. After 40 more
        // ticks with the player still near, the count stays at one, so the loaded state alone
        // keeps the second altar from raising another.
        CompoundTag saved = world.level.m_7702_(pos).m_187480_();
        BlockPos other = new BlockPos(4, 64, 0);
        world.level.m_7731_(other, ModBlocks.BLOODSEEKER_ALTAR.get().m_49966_(), 3);
        world.level.m_7702_(other).m_142466_(saved);
        world.tick(40);
        assertEquals(1, this.bloodseekers(world).size());
    }

    @Test
    void altarStructureIsFoundFromTheDataAndBuildsTheSkull() {
        TestWorld world = new TestWorld(this.gameDir);
        // assertInstanceOf both checks the type and returns the value, so the structure found by
        // id must be a BloodseekerAltarStructure.
        Structure structure = assertInstanceOf(BloodseekerAltarStructure.class, WorldGen.findStructure(ALTAR));
        ChunkGenerator generator = new ChunkGenerator(64, 64, 63);
        // With chunk (2,3) and seed 7, the piece-relative position (6,1,6) maps to world
        // (40,65,55). The altar block and its block entity must both be at that position.
        List<StructurePiece> pieces = WorldGen.generateStructure(structure, world.level, new ChunkPos(2, 3), generator, RandomSource.m_216335_(7L));
        BloodseekerAltarPiece piece = assertInstanceOf(BloodseekerAltarPiece.class, pieces.get(0));
        BoundingBox box = piece.boundingBox();
        // BoundingBox bounds are inclusive, so each size is max minus min plus one, giving 13 by
        // 11 by 11.
        assertEquals(List.of(13, 11, 11), List.of(box.maxX() - box.minX() + 1, box.maxY() - box.minY() + 1, box.maxZ() - box.minZ() + 1));
        assertEquals(new BlockPos(40, 65, 55), piece.m_163582_(6, 1, 6));
        assertSame(ModBlocks.BLOODSEEKER_ALTAR.get(), world.level.m_8055_(new BlockPos(40, 65, 55)).m_60734_());
        assertInstanceOf(BloodseekerAltarBlockEntity.class, world.level.m_7702_(new BlockPos(40, 65, 55)));

        // Round-trips the piece through savePiece and loadPiece, then places the copy into a fresh
        // world with the same seed. Every block in the original box must match, and the position
        // is the failure message.
        StructurePiece loaded = assertInstanceOf(BloodseekerAltarPiece.class, WorldGen.loadPiece(WorldGen.savePiece(piece)));
        TestWorld fresh = new TestWorld(this.gameDir);
        WorldGen.placePiece(loaded, fresh.level, generator, RandomSource.m_216335_(7L));
        for (int x = box.minX(); x <= box.maxX(); x++) {
            for (int y = box.minY(); y <= box.maxY(); y++) {
                for (int z = box.minZ(); z <= box.maxZ(); z++) {
                    BlockPos at = new BlockPos(x, y, z);
                    assertSame(world.level.m_8055_(at).m_60734_(), fresh.level.m_8055_(at).m_60734_(), at.toString());
                }
            }
        }
    }

    @Test
    void altarStructureRefusesWaterAndLowShores() {
        TestWorld world = new TestWorld(this.gameDir);
        Structure structure = WorldGen.findStructure(ALTAR);
        ChunkPos chunk = new ChunkPos(0, 0);
        // With the third argument at 63, 68 against 64 yields no pieces while 67 against 64 does.
        // With the first two equal, 60 yields none and 61 does.
        assertTrue(WorldGen.generateStructure(structure, world.level, chunk, new ChunkGenerator(68, 64, 63)).isEmpty());
        assertFalse(WorldGen.generateStructure(structure, world.level, chunk, new ChunkGenerator(67, 64, 63)).isEmpty());
        assertTrue(WorldGen.generateStructure(structure, world.level, chunk, new ChunkGenerator(60, 60, 63)).isEmpty());
        assertFalse(WorldGen.generateStructure(structure, world.level, chunk, new ChunkGenerator(61, 61, 63)).isEmpty());
    }

    @Test
    void skullHeadTapersAtItsBaseAndCrown() {
        TestWorld world = new TestWorld(this.gameDir);
        StructurePiece piece = WorldGen.generateStructure(WorldGen.findStructure(ALTAR), world.level, new ChunkPos(0, 0),
                new ChunkGenerator(64, 64, 63)).get(0);
        BlockState air = Blocks.f_50016_.m_49966_();
        // All probes share z 5. x 0 is air at y 1 but passes m_280296_ at y 5. At y 8, x 1 is air
        // and x 2 passes. At y 10, x 3 is air and x 4 passes. The filled edge therefore sits
        // further in at the base and the top rows.
        assertSame(air, world.level.m_8055_(piece.m_163582_(0, 1, 5)));
        assertTrue(world.level.m_8055_(piece.m_163582_(0, 5, 5)).m_280296_());
        assertSame(air, world.level.m_8055_(piece.m_163582_(1, 8, 5)));
        assertTrue(world.level.m_8055_(piece.m_163582_(2, 8, 5)).m_280296_());
        assertSame(air, world.level.m_8055_(piece.m_163582_(3, 10, 5)));
        assertTrue(world.level.m_8055_(piece.m_163582_(4, 10, 5)).m_280296_());
    }

    @Test
    void dungeonFeatureIsFoundFromTheDataAndBuildsItsChamber() {
        TestWorld world = new TestWorld(this.gameDir);
        // The configured entry found by id must wrap the very instance registered as
        // BLOODSEEKER_DUNGEON, which ties the data file to the registered feature.
        assertSame(ModFeatures.BLOODSEEKER_DUNGEON.get(), WorldGen.findFeature(DUNGEON).feature());
        BlockPos origin = new BlockPos(0, 40, 0);
        // All probes are offsets from origin (0,40,0) with seed 3. At z -4, x 1 is f_50016_ while
        // x -1 passes m_280296_, and (3,1,0) must be f_50088_.
        assertTrue(WorldGen.placeFeature(DUNGEON, world.level, origin, RandomSource.m_216335_(3L)));
        assertTrue(world.level.m_8055_(origin.m_7918_(4, 2, 4)).m_280296_());
        assertTrue(world.level.m_8055_(origin.m_7918_(0, 5, 0)).m_280296_());
        assertSame(Blocks.f_50016_, world.level.m_8055_(origin.m_7918_(1, 4, 1)).m_60734_());
        assertSame(Blocks.f_50016_, world.level.m_8055_(origin.m_7918_(1, 3, -4)).m_60734_());
        assertTrue(world.level.m_8055_(origin.m_7918_(-1, 3, -4)).m_280296_());
        assertSame(Blocks.f_50088_, world.level.m_8055_(origin.m_7918_(3, 1, 0)).m_60734_());
        BloodseekerEntity bloodseeker = this.bloodseekers(world).get(0);
        // The placed Bloodseeker stands at the block centre one above the origin: 0.5, 41, 0.5.
        assertEquals(List.of(0.5D, 41.0D, 0.5D), List.of(bloodseeker.m_20185_(), bloodseeker.m_20186_(), bloodseeker.m_20189_()));
    }

    @Test
    void dungeonFeatureRefusesAnOriginWithoutSolidGround() {
        TestWorld world = new TestWorld(this.gameDir);
        // At (0,70,0) in an otherwise empty level, placement fails. With f_50069_ set at (0,80,0),
        // using that same position as origin still fails, nothing is written at y 81, and no
        // Bloodseeker is spawned.
        assertFalse(WorldGen.placeFeature(DUNGEON, world.level, new BlockPos(0, 70, 0), RandomSource.m_216335_(3L)));
        world.level.m_7731_(new BlockPos(0, 80, 0), Blocks.f_50069_.m_49966_(), 3);
        assertFalse(WorldGen.placeFeature(DUNGEON, world.level, new BlockPos(0, 80, 0), RandomSource.m_216335_(3L)));
        assertSame(Blocks.f_50016_, world.level.m_8055_(new BlockPos(0, 81, 0)).m_60734_());
        assertTrue(this.bloodseekers(world).isEmpty());
    }
}
