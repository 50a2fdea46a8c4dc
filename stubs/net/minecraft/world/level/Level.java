// Plain stand-in for Minecraft's Level: flat ground at a set height, blocks by position, block entities and their tickers, entities, and a log of sounds, particles, chat and drops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<String> log = new ArrayList<>();
    private final int groundY;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide, int groundY) {
        this.f_46443_ = clientSide;
        this.groundY = groundY;
    }

    public int getGroundY() {
        return this.groundY;
    }

    public void log(String line) {
        this.log.add(line);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = this.blocks.get(pos);
        return state != null ? state : pos.m_123342_() < this.groundY ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    @SuppressWarnings("unchecked")
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        this.blocks.put(key, state);
        this.blockEntities.remove(key);
        this.tickers.remove(key);
        if (state.m_60734_() instanceof BaseEntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(key, state);
            if (blockEntity != null) {
                blockEntity.m_142339_(this);
                this.blockEntities.put(key, blockEntity);
                BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) entityBlock.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) {
                    this.tickers.put(key, ticker);
                }
            }
        }
        return true;
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    public List<Entity> entities() {
        return List.copyOf(this.entities);
    }

    public List<ServerPlayer> players() {
        return this.entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Always returns true and accepts the same entity twice; Minecraft's server level rejects an
     * entity whose UUID is already loaded.
     */
    public boolean m_7967_(Entity entity) {
        if (entity instanceof ItemEntity item) {
            this.log("drop " + item.m_32055_() + " at " + entity.m_20183_());
        }
        for (ServerPlayer player : this.players()) {
            entity.m_6457_(player);
        }
        this.entities.add(entity);
        if (entity instanceof ServerPlayer joined) {
            this.entities.stream().filter(other -> other != joined).forEach(other -> other.m_6457_(joined));
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        if (this.entities.remove(entity)) {
            for (ServerPlayer player : this.players()) {
                entity.m_6452_(player);
            }
        }
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(area) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Only logs the sound; nothing is sent to players, unlike Minecraft.
     */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.log("sound " + sound + " at " + pos);
    }

    /**
     * Unlike Minecraft, there is no time, weather or scheduled block ticking, only entities and
     * block entity tickers.
     */
    public void tick() {
        for (Entity entity : this.entities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        this.tickers.forEach((pos, ticker) -> ticker.m_155252_(this, pos, this.m_8055_(pos), this.blockEntities.get(pos)));
    }
}
