// Plain stand-in for Minecraft's Heightmap, written from this mod's calls.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types {
        WORLD_SURFACE_WG, OCEAN_FLOOR_WG
    }
}
