/*
 * Defines a harmful mob effect with a fixed colour and no behaviour overridden from MobEffect.
 */
package com.evmetix.dota2heroes.effect.bloodseeker;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class BloodBathSlownessEffect extends MobEffect {

    public BloodBathSlownessEffect() {
        super(MobEffectCategory.HARMFUL, 0x6E0710);
    }
}
