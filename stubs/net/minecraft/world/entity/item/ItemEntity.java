// Plain stand-in for Minecraft's ItemEntity: a dropped stack that falls to the ground.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.f_20461_, level);
        this.stack = stack;
        this.m_6034_(x, y, z);
    }

    public ItemStack m_32055_() {
        return this.stack;
    }

    /**
     * The entity only falls here, with no merging, pickup or despawn after its lifetime, unlike
     * Minecraft.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.move();
    }
}
