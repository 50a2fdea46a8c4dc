// Plain stand-in for Minecraft's EntityDataSerializers, written from this mod's calls.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Integer> f_135028_ = Integer.class;

    private EntityDataSerializers() {
    }
}
