// Plain stand-in for Minecraft's EntityDataAccessor, written from this mod's calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
