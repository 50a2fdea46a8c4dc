// Plain stand-in for Minecraft's ServerPlayer, written from this mod's calls; it records the boss bars it is shown.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final List<ServerBossEvent> bossEvents = new ArrayList<>();
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    /**
     * Always returns true here, whereas Minecraft returns false when the player already has that
     * mode.
     */
    public boolean m_143403_(GameType gameMode) {
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean m_7500_() {
        return this.gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return this.gameMode == GameType.SPECTATOR;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
