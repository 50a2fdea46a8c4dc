// Plain stand-in for Minecraft's ChunkPos, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    private final int x;
    private final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /**
     * Coordinates are read through x() and z() here; Minecraft exposes them as public fields.
     */
    public int x() {
        return this.x;
    }

    public int z() {
        return this.z;
    }

    public int minBlockX() {
        return this.x << 4;
    }

    public int minBlockZ() {
        return this.z << 4;
    }

    public int m_151390_() {
        return this.minBlockX() + 8;
    }

    public int m_151393_() {
        return this.minBlockZ() + 8;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkPos pos && pos.x == this.x && pos.z == this.z;
    }

    @Override
    public int hashCode() {
        return 31 * this.x + this.z;
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.z + "]";
    }
}
