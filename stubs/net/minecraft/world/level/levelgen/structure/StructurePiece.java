// Plain stand-in for Minecraft's StructurePiece, written from this mod's calls.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class StructurePiece {
    private final StructurePieceType type;
    private final int genDepth;
    private final BoundingBox boundingBox;
    @Nullable
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    /** Reads back what {@link #createTag} wrote: depth, box and orientation. */
    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag.m_128469_("BB")));
        String orientation = tag.m_128461_("O");
        this.orientation = orientation.isEmpty() ? null : Direction.valueOf(orientation);
    }

    private static BoundingBox readBox(CompoundTag box) {
        return new BoundingBox(box.m_128451_("minX"), box.m_128451_("minY"), box.m_128451_("minZ"),
                box.m_128451_("maxX"), box.m_128451_("maxY"), box.m_128451_("maxZ"));
    }

    public StructurePieceType type() {
        return this.type;
    }

    public int genDepth() {
        return this.genDepth;
    }

    public BoundingBox boundingBox() {
        return this.boundingBox;
    }

    @Nullable
    public Direction orientation() {
        return this.orientation;
    }

    public void m_73519_(@Nullable Direction orientation) {
        this.orientation = orientation;
    }

    /** The piece's tag: its piece type's registry id, depth, box, orientation, then the piece's own data. */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        ResourceLocation id = ForgeRegistries.STRUCTURE_PIECES.getKey(this.type);
        if (id == null) {
            throw new IllegalStateException("Structure piece type is not registered: " + this.type);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id.toString());
        tag.m_128405_("GD", this.genDepth);
        CompoundTag box = new CompoundTag();
        box.m_128405_("minX", this.boundingBox.minX());
        box.m_128405_("minY", this.boundingBox.minY());
        box.m_128405_("minZ", this.boundingBox.minZ());
        box.m_128405_("maxX", this.boundingBox.maxX());
        box.m_128405_("maxY", this.boundingBox.maxY());
        box.m_128405_("maxZ", this.boundingBox.maxZ());
        tag.m_128365_("BB", box);
        if (this.orientation != null) {
            tag.m_128359_("O", this.orientation.name());
        }
        this.m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator,
            RandomSource random, BoundingBox chunkBounds, ChunkPos chunkPos, BlockPos pivot);

    /**
     * Local to world: y from the box bottom; NORTH and SOUTH keep x from the box's west side, NORTH
     * counting z back from the south side and SOUTH from the north side; WEST and EAST swap x and z.
     * With no orientation the coordinates are taken as they are.
     */
    public BlockPos m_163582_(int x, int y, int z) {
        BoundingBox box = this.boundingBox;
        if (this.orientation == null) {
            return new BlockPos(x, y, z);
        }
        int worldY = box.minY() + y;
        return switch (this.orientation) {
            case NORTH -> new BlockPos(box.minX() + x, worldY, box.maxZ() - z);
            case SOUTH -> new BlockPos(box.minX() + x, worldY, box.minZ() + z);
            case WEST -> new BlockPos(box.maxX() - z, worldY, box.minZ() + x);
            case EAST -> new BlockPos(box.minX() + z, worldY, box.minZ() + x);
            default -> new BlockPos(x, y, z);
        };
    }

    /** Places the block at the local position when that lands inside the chunk bounds. */
    protected void m_73434_(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBounds) {
        BlockPos pos = this.m_163582_(x, y, z);
        if (chunkBounds.isInside(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }
}
