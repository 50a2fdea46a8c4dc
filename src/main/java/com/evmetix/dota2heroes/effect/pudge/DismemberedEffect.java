/*
 * Defines a harmful mob effect with a fixed colour and no overridden MobEffect behaviour.
 */
package com.evmetix.dota2heroes.effect.pudge;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class DismemberedEffect extends MobEffect {
    public DismemberedEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }
}
