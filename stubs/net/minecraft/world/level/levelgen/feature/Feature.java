// Plain stand-in for Minecraft's Feature, written from this mod's calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    /** Decodes the "config" of a configured feature for this feature. */
    public Codec<FC> configCodec() {
        return this.configCodec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
