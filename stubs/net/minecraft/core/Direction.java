// Plain stand-in for Minecraft's Direction, written from this mod's calls.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
