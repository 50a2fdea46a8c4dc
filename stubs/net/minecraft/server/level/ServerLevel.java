// Plain stand-in for Minecraft's ServerLevel, written from this mod's calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, int groundY) {
        super(false, groundY);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer m_7654_() {
        return this.server;
    }

    public DimensionDataStorage m_8895_() {
        return this.dataStorage;
    }

    /**
     * Only logs and returns count, whereas Minecraft sends the particles and returns how many
     * players received them.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        this.log("particle " + particle + " x" + count + " at " + BlockPos.m_274446_(new net.minecraft.world.phys.Vec3(x, y, z)));
        return count;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public Object m_6436_(BlockPos pos) {
        return null;
    }
}
