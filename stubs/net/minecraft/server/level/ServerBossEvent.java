// Plain stand-in for Minecraft's ServerBossEvent: a boss bar and the players it is shown to.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    /**
     * Only records the pairing in both lists, whereas Minecraft's addPlayer also sends the boss
     * bar to the player.
     */
    public void m_6543_(ServerPlayer player) {
        if (!this.players.contains(player)) {
            this.players.add(player);
            player.bossEvents.add(this);
        }
    }

    public void m_6539_(ServerPlayer player) {
        this.players.remove(player);
        player.bossEvents.remove(this);
    }

}
