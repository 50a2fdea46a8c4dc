// Plain stand-in for Minecraft's BlockState, written from this mod's calls; each block has one state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return this.block;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public boolean m_280296_() {
        return this.block.properties.solid;
    }

    public boolean m_60710_(BlockGetter level, BlockPos pos) {
        return this.block.m_7898_(this, level, pos);
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return this.block.properties.destroyTime;
    }

    @Override
    public String toString() {
        // Gives the bare registry id, or null text if unregistered; the game prints Block{id} plus
        // any properties.
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this.block));
    }
}
