// Plain stand-in for Minecraft's Mth, written from this mod's calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * Uses exact Math.sin here, whereas Minecraft reads a precomputed table, so results can differ
     * slightly.
     */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static int m_14165_(double value) {
        return (int) Math.ceil(value);
    }
}
