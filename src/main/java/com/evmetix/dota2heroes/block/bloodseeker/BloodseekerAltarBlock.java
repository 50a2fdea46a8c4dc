/*
 * Defines the altar block, which pairs each placed block with a BloodseekerAltarBlockEntity and
 * hands that entity's ticks to BloodseekerAltarBlockEntity.serverTick, where the player scan and
 * the boss spawn happen. The block itself keeps no state, and its other overrides return
 * constants.
 */
package com.evmetix.dota2heroes.block.bloodseeker;

import com.evmetix.dota2heroes.block.entity.bloodseeker.BloodseekerAltarBlockEntity;
import com.evmetix.dota2heroes.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class BloodseekerAltarBlock extends BaseEntityBlock {
    public BloodseekerAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Returns 15 whatever the state, position or side, so neither the neighbours nor the
        // placement change the value.
        return 15;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BloodseekerAltarBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // When level.f_46443_ is true, no ticker is installed. Otherwise m_152132_ yields the
        // lambda only if the requested type is the registered altar type, so any other block
        // entity type gets null.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.BLOODSEEKER_ALTAR.get(),
                (tickLevel, tickPos, tickState, tickEntity) ->
                        BloodseekerAltarBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }
}
