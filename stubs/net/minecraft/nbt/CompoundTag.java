// Plain stand-in for Minecraft's CompoundTag, written from this mod's calls: a map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    public int m_128451_(String key) {
        // A double is truncated toward zero here, so -1.5 reads as -1, whereas Minecraft floors it
        // to -2.
        return this.values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void m_128347_(String key, double value) {
        this.values.put(key, value);
    }

    public double m_128459_(String key) {
        return this.values.get(key) instanceof Number number ? number.doubleValue() : 0.0D;
    }

    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }

    public boolean m_128471_(String key) {
        // Only a value stored as a boolean reads true here, whereas Minecraft reads any nonzero
        // numeric tag as true.
        return Boolean.TRUE.equals(this.values.get(key));
    }

    public void m_128359_(String key, String value) {
        this.values.put(key, value);
    }

    public String m_128461_(String key) {
        return this.values.get(key) instanceof String value ? value : "";
    }

    public void m_128365_(String key, CompoundTag value) {
        this.values.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return this.values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    public void m_128473_(String key) {
        this.values.remove(key);
    }

    public Set<String> m_128431_() {
        return this.values.keySet();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        this.values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
