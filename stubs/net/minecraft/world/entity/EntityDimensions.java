// Plain stand-in for Minecraft's EntityDimensions, written from this mod's calls.
package net.minecraft.world.entity;

public record EntityDimensions(float f_20377_, float f_20378_) {
    public EntityDimensions m_20388_(float factor) {
        return new EntityDimensions(this.f_20377_ * factor, this.f_20378_ * factor);
    }
}
