// Plain stand-in for Minecraft's StructureType: gives the codec that builds the structure from JSON.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    Codec<S> codec();
}
