// Plain stand-in for Minecraft's SynchedEntityData, written from this mod's calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;

    private final Map<Integer, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, Class<T> serializer) {
        // Ids count up across all classes here, whereas Minecraft numbers them per entity class,
        // continuing from its superclass's ids.
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (this.values.putIfAbsent(accessor.id(), value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return (T) this.values.get(accessor.id());
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        this.values.put(accessor.id(), value);
    }
}
