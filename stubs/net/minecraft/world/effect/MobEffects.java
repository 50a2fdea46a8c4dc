// Plain stand-in for Minecraft's MobEffects, written from this mod's calls.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81);

    private MobEffects() {
    }
}
