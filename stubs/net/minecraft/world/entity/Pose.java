// Plain stand-in for Minecraft's Pose, written from this mod's calls.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
