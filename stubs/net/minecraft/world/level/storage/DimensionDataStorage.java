// Plain stand-in for Minecraft's DimensionDataStorage: saved data by name, written back to the save on saving.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, CompoundTag> save;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Map<String, CompoundTag> save) {
        this.save = save;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) this.cache.computeIfAbsent(name, key -> this.save.containsKey(key) ? load.apply(this.save.get(key).m_6426_()) : create.get());
    }

    /**
     * Saving puts each dirty entry's tag into the given map, unlike the game, which writes each
     * one to its own file on disk.
     */
    public void m_78151_() {
        this.cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                this.save.put(name, data.m_7176_(new CompoundTag()));
                data.m_77760_(false);
            }
        });
    }
}
