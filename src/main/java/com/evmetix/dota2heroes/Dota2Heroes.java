/*
 * Serves as the Forge mod entry point: when the loader constructs it, it registers the config and
 * then hands the mod event bus to each registry class in turn.
 */
package com.evmetix.dota2heroes;

import com.evmetix.dota2heroes.config.ModConfigs;
import com.evmetix.dota2heroes.registry.ModBlockEntities;
import com.evmetix.dota2heroes.registry.ModBlocks;
import com.evmetix.dota2heroes.registry.ModCreativeTabs;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.registry.ModEntities;
import com.evmetix.dota2heroes.registry.ModFeatures;
import com.evmetix.dota2heroes.registry.ModItems;
import com.evmetix.dota2heroes.registry.ModStructures;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Dota2Heroes.MOD_ID)
public final class Dota2Heroes {
    public static final String MOD_ID = "dota2heroes";

    public Dota2Heroes() {
        ModConfigs.register();
        // Each registry attaches to this mod-specific bus from the loading context, not the global
        // game bus.
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.register(modBus);
        ModEffects.register(modBus);
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);
        ModStructures.register(modBus);
        ModFeatures.register(modBus);
    }
}
