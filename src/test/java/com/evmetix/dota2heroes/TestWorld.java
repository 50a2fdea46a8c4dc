package com.evmetix.dota2heroes;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/**
 * Starts the game through the stand-in's loader, with configs from a fresh game directory, and
 * makes a server with one level of flat ground at y = 64 and one player.
 */
public final class TestWorld {
    public final Path gameDir;
    public final Map<String, CompoundTag> save;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld(Path gameDir) {
        this(gameDir, new HashMap<>());
    }

    public TestWorld(Path gameDir, Map<String, CompoundTag> save) {
        ModLoader.start(Dist.CLIENT, gameDir);
        this.gameDir = gameDir;
        this.save = save;
        this.server = new MinecraftServer(save, 64);
        this.level = this.server.m_129783_();
        this.player = this.addPlayer("Steve", 0.0D, 64.0D, 0.0D);
    }

    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this.level, name);
        player.m_6034_(x, y, z);
        this.level.m_7967_(player);
        return player;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(RegistryObject<Item> egg, double x, double y, double z) {
        T entity = (T) ((ForgeSpawnEggItem) egg.get()).m_43228_(null).m_20615_(this.level);
        entity.m_6034_(x, y, z);
        this.level.m_7967_(entity);
        return entity;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.server.tick();
        }
    }

    /**
     * Writes one value into a config file, as a player editing it would, and has the loader read
     * the configs again.
     */
    public void editConfig(String file, String path, Object value) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(this.gameDir.resolve("config").resolve(file)).sync().build()) {
            config.load();
            config.set(path, value);
            config.save();
        }
        ModLoader.loadConfigs(this.gameDir);
    }
}
