/*
 * Defines a harmful mob effect with a fixed colour and no overridden MobEffect behaviour.
 */
package com.evmetix.dota2heroes.effect.bloodseeker;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class ThirstEffect extends MobEffect {
    public ThirstEffect() {
        super(MobEffectCategory.HARMFUL, 0xA20B0B);
    }
}
