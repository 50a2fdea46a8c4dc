// Plain stand-in for Minecraft's PlayerList, written from this mod's calls.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void m_240416_(Component message, boolean overlay) {
        this.server.m_129783_().log("chat " + message.getString());
    }
}
