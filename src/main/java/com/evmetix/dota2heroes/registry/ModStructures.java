/*
 * Defers registration of the altar's structure type and its piece type through two separate
 * registers. register attaches both to the mod event bus. The structure type hands out the
 * structure codec, and the piece type rebuilds pieces from saved tags.
 */
package com.evmetix.dota2heroes.registry;

import com.evmetix.dota2heroes.worldgen.bloodseeker.BloodseekerAltarPiece;
import com.evmetix.dota2heroes.worldgen.bloodseeker.BloodseekerAltarStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModStructures {
    private static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "dota2heroes");
    private static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, "dota2heroes");

    /**
     * StructureType is a functional interface returning a codec, hence a supplier that returns a
     * lambda returning CODEC.
     */
    public static final RegistryObject<StructureType<BloodseekerAltarStructure>> BLOODSEEKER_ALTAR =
            STRUCTURE_TYPES.register("bloodseeker_altar", () -> () -> BloodseekerAltarStructure.CODEC);

    /**
     * Loading ignores the context and passes only the saved tag to the piece constructor.
     */
    public static final RegistryObject<StructurePieceType> BLOODSEEKER_ALTAR_PIECE =
            PIECE_TYPES.register("bloodseeker_altar", () ->
                    (context, tag) -> new BloodseekerAltarPiece(tag));

    private ModStructures() {
    }

    /**
     * Both registers must be attached; the piece type is needed to load altar pieces from saved
     * data.
     */
    public static void register(IEventBus modEventBus) {
        STRUCTURE_TYPES.register(modEventBus);
        PIECE_TYPES.register(modEventBus);
    }
}
