// Plain stand-in for Minecraft's DamageSource, written from this mod's calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/**
 * Holds a damage type name and optional causing entity.
 */
public class DamageSource {
    private final String type;
    @Nullable private final Entity entity;

    public DamageSource(String type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public String m_19385_() {
        return this.type;
    }

    @Nullable
    public Entity m_7639_() {
        return this.entity;
    }
}
