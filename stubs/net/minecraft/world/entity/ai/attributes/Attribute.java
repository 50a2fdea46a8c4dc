// Plain stand-in for Minecraft's Attribute, written from this mod's calls: a default value and its range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String m_22087_() {
        return this.name;
    }

    public double m_22082_() {
        return this.defaultValue;
    }

    public double m_6740_(double value) {
        return Double.isNaN(value) ? this.min : Math.max(this.min, Math.min(value, this.max));
    }

    @Override
    public String toString() {
        return this.name;
    }
}
