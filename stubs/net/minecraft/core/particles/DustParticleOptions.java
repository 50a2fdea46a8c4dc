// Plain stand-in for Minecraft's DustParticleOptions, written from this mod's calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
}
