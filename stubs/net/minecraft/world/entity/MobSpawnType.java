// Plain stand-in for Minecraft's MobSpawnType, written from this mod's calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    STRUCTURE, SPAWN_EGG
}
