// Plain stand-in for Minecraft's MinecraftServer: one level over a save that outlives the server.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer(Map<String, CompoundTag> save, int groundY) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(save), groundY);
    }

    public ServerLevel m_129783_() {
        return this.overworld;
    }

    public PlayerList m_6846_() {
        return this.playerList;
    }

    public void tick() {
        this.overworld.tick();
    }

    /**
     * Only the level's saved data is written here, whereas Minecraft's save also writes chunks and
     * players.
     */
    public void save() {
        this.overworld.m_8895_().m_78151_();
    }
}
