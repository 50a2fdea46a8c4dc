// Plain stand-in for Minecraft's Blocks, written from this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50627_ = register("cave_air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50080_ = register("obsidian", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50723_ = register("crying_obsidian", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50330_ = register("redstone_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    public static final Block f_50453_ = register("bone_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 2.0F)));
    public static final Block f_50088_ = register("redstone_wire", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()) {
        @Override
        public boolean m_7898_(BlockState state, BlockGetter level, BlockPos pos) {
            // Survives on any block below whose state is solid; the game's redstone wire needs
            // that block's top face to be sturdy, or the block to be a hopper.
            return level.m_8055_(pos.m_7495_()).m_280296_();
        }
    });

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
