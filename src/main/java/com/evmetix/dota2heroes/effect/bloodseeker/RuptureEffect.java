/*
 * Defines a harmful mob effect with a fixed colour and no behaviour overridden from MobEffect.
 */
package com.evmetix.dota2heroes.effect.bloodseeker;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class RuptureEffect extends MobEffect {
    public RuptureEffect() {
        super(MobEffectCategory.HARMFUL, 0xC10D16); // dark red
    }
}
