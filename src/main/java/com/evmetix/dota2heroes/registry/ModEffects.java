/*
 * Defers registration of four mob effects used by the Bloodseeker and Pudge code. The
 * RegistryObjects resolve only after register has been called with the mod event bus and the
 * effect registry event has fired.
 */
package com.evmetix.dota2heroes.registry;

import com.evmetix.dota2heroes.effect.bloodseeker.BloodBathSlownessEffect;
import com.evmetix.dota2heroes.effect.bloodseeker.RuptureEffect;
import com.evmetix.dota2heroes.effect.bloodseeker.ThirstEffect;
import com.evmetix.dota2heroes.effect.pudge.DismemberedEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    private static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "dota2heroes");

    /**
     * The registry name forms the effect id under the dota2heroes namespace, so renaming it
     * changes the id.
     */
    public static final RegistryObject<MobEffect> THIRST_MARK =
            EFFECTS.register("thirst_mark", ThirstEffect::new);
    /**
     * BloodseekerEvents checks this effect each tick to add or remove the Blood Rite speed
     * modifier.
     */
    public static final RegistryObject<MobEffect> BLOOD_BATH_SLOWNESS =
            EFFECTS.register("blood_bath_slowness", BloodBathSlownessEffect::new);
    /**
     * BloodseekerEvents deals movement damage while this is active, with its amplifier setting the
     * rank.
     */
    public static final RegistryObject<MobEffect> RUPTURE =
            EFFECTS.register("rupture", RuptureEffect::new);
    public static final RegistryObject<MobEffect> DISMEMBERED =
            EFFECTS.register("dismembered", DismemberedEffect::new);

    private ModEffects() {
    }

    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }
}
