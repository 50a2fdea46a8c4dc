// Plain stand-in for Minecraft's Registries, written from this mod's calls.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Registries {
    /**
     * These fields hold the registries themselves, whereas Minecraft's fields are registry keys.
     */
    public static final ForgeRegistry<CreativeModeTab> f_279569_ = ForgeRegistries.CREATIVE_MODE_TABS;
    public static final ForgeRegistry<StructureType<?>> f_256938_ = ForgeRegistries.STRUCTURE_TYPES;
    public static final ForgeRegistry<StructurePieceType> f_256786_ = ForgeRegistries.STRUCTURE_PIECES;

    private Registries() {
    }
}
