// Plain stand-in for Minecraft's BlockBehaviour, written from this mod's calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;

/**
 * Supplies default block answers (model render shape, false, 0, true) and reads explosion
 * resistance from Properties, whose strength setter clamps resistance to at least zero.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public boolean m_7899_(BlockState state) {
        return false;
    }

    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public boolean m_7898_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    public float m_7325_() {
        return this.properties.explosionResistance;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean solid = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.destroyTime = block.properties.destroyTime;
            copy.explosionResistance = block.properties.explosionResistance;
            copy.solid = block.properties.solid;
            return copy;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60910_() {
            this.solid = false;
            return this;
        }
    }
}
