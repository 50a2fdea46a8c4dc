// Plain stand-in for Minecraft's ChunkGenerator: set surface, ocean-floor and sea-level heights.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkGenerator {
    private final int surfaceY;
    private final int oceanFloorY;
    private final int seaLevel;

    public ChunkGenerator(int surfaceY, int oceanFloorY, int seaLevel) {
        this.surfaceY = surfaceY;
        this.oceanFloorY = oceanFloorY;
        this.seaLevel = seaLevel;
    }

    /** Base height of the column for the given heightmap; the same for every column. */
    public int m_214096_(int x, int z, Heightmap.Types type, Object heightAccessor, Object randomState) {
        return switch (type) {
            case WORLD_SURFACE_WG -> this.surfaceY;
            case OCEAN_FLOOR_WG -> this.oceanFloorY;
        };
    }

    public int m_6337_() {
        return this.seaLevel;
    }
}
