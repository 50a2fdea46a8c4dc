// Plain stand-in for Minecraft's NoneFeatureConfiguration: a feature configuration with nothing in it.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public final class NoneFeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
    /**
     * Rejects a config that is not a JSON object, where the game's unit codec accepts any input.
     */
    public static final Codec<NoneFeatureConfiguration> f_67815_ = json -> {
        if (json != null && !json.isJsonNull() && !json.isJsonObject()) {
            throw new IllegalArgumentException("Feature config is not a JSON object: " + json);
        }
        return INSTANCE;
    };

    private NoneFeatureConfiguration() {
    }
}
