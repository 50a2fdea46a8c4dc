// Plain stand-in for Minecraft's StructurePieceSerializationContext: what a piece's save and load may consult (nothing here).
package net.minecraft.world.level.levelgen.structure.pieces;

public final class StructurePieceSerializationContext {
}
