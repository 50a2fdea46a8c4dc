// Plain stand-in for Minecraft's RandomSource, written from this mod's calls.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random as a class; Minecraft's RandomSource is an interface.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource m_216335_(long seed) {
        return new RandomSource(seed);
    }

    public static RandomSource m_216327_() {
        return new RandomSource(new Random().nextLong());
    }

    public float m_188501_() {
        return this.random.nextFloat();
    }

    public double m_188500_() {
        return this.random.nextDouble();
    }

    public int m_188503_(int bound) {
        return this.random.nextInt(bound);
    }
}
