// Plain stand-in for Forge's ModLoadingContext, written from this mod's calls.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext current;

    final String modId;
    final List<ModConfig> configs = new ArrayList<>();

    ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /**
     * Throws with no mod loading; Forge instead returns a thread-local context made on demand.
     */
    public static ModLoadingContext get() {
        if (current == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        if (this.configs.stream().anyMatch(config -> config.getFileName().equals(fileName))) {
            throw new IllegalStateException("Config file " + fileName + " registered twice");
        }
        this.configs.add(new ModConfig(type, spec, this.modId, fileName));
    }
}
