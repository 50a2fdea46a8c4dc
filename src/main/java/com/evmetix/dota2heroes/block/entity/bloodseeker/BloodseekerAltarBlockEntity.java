/*
 * Waits until a player who passes the filter is near the altar, then spawns the boss once.
 * serverTick runs from the block's ticker and spaces out its player search with scanCooldown. The
 * first search that finds a player sets triggered and calls spawnBoss. spawnBoss places a
 * BloodseekerEntity under the altar, starts its emergence from the altar position, and plays a
 * sound and particles. Only triggered is saved, so an altar that has already fired stays inert
 * after loading.
 */
package com.evmetix.dota2heroes.block.entity.bloodseeker;

import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.registry.ModBlockEntities;
import com.evmetix.dota2heroes.registry.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public final class BloodseekerAltarBlockEntity extends BlockEntity {
    private static final double TRIGGER_RADIUS = 10.0D;

    /**
     * Set once the boss has spawned. While it is true, every tick returns at once.
     */
    private boolean triggered;
    /**
     * Not saved, so it is 0 after loading and the first tick scans straight away.
     */
    private int scanCooldown;

    public BloodseekerAltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BLOODSEEKER_ALTAR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BloodseekerAltarBlockEntity altar) {
        if (altar.triggered || !(level instanceof ServerLevel server)) {
            return;
        }

        // The post-decrement makes the scan run on every 11th tick. After the reset to 10, the
        // check returns for the values 10 down to 1, and the tick that reads 0 falls through.
        if (altar.scanCooldown-- > 0) {
            return;
        }

        altar.scanCooldown = 10;

        List<Player> players = server.m_6443_(
                Player.class,
                new AABB(pos).m_82400_(TRIGGER_RADIUS),
                player -> player.m_6084_() && !player.m_5833_());

        if (players.isEmpty()) {
            return;
        }

        // The flag is set before spawnBoss runs so that no later scan can spawn a second boss.
        // spawnBoss clears the flag if the entity cannot be created, and the next scan then
        // retries.
        altar.triggered = true;
        altar.m_6596_();
        altar.spawnBoss(server, pos);
    }

    private void spawnBoss(ServerLevel level, BlockPos pos) {
        BloodseekerEntity bloodseeker = ModEntities.BLOODSEEKER.get().m_20615_(level);
        if (bloodseeker == null) {
            this.triggered = false;
            return;
        }

        // Centres the boss on the altar's column, 1.25 below the altar's lower edge, with a random
        // number scaled by 360 as the yaw.
        bloodseeker.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() - 1.25D, pos.m_123343_() + 0.5D,
                level.f_46441_.m_188501_() * 360.0F, 0.0F);
        bloodseeker.m_21530_();
        // Called before the entity is added to the level, so the emergence is already under way
        // when the entity first appears.
        bloodseeker.beginAltarEmergence(pos);
        level.m_7967_(bloodseeker);

        level.m_5594_(null, pos, SoundEvents.f_215781_, SoundSource.HOSTILE, 2.0F, 0.75F);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()),
                pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, 80,
                0.55D, 0.35D, 0.55D, 0.15D);
        level.m_8767_(new DustParticleOptions(new Vector3f(0.9F, 0.0F, 0.01F), 1.5F),
                pos.m_123341_() + 0.5D, pos.m_123342_() + 0.9D, pos.m_123343_() + 0.5D, 90,
                0.7D, 0.45D, 0.7D, 0.08D);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("Triggered", this.triggered);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.triggered = tag.m_128471_("Triggered");
    }
}
