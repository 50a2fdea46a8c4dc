// Plain stand-in for Minecraft's StructureManager: the level that structures generate into.
package net.minecraft.world.level;

public class StructureManager {
    private final WorldGenLevel level;

    public StructureManager(WorldGenLevel level) {
        this.level = level;
    }

    public WorldGenLevel level() {
        return this.level;
    }
}
