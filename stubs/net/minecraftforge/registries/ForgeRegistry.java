// Plain stand-in for Forge's registries: ids to values, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final String name;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public ForgeRegistry(String name) {
        this.name = name;
    }

    public void register(ResourceLocation id, T value) {
        if (this.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + this.name);
        }
    }

    /**
     * Gives null for an unknown id, unlike Forge's defaulted registries such as blocks, which give
     * their default.
     */
    @Nullable
    public T getValue(ResourceLocation id) {
        return this.entries.get(id);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return this.entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<ResourceLocation> getKeys() {
        return this.entries.keySet();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
