/*
 * Declares the Forge config spec for Bloodrage under a "bloodrage" section: a cooldown, a buff
 * duration and three bonuses. The spec is built once in the static initializer. Forge's range
 * checks treat any value outside the listed bounds as invalid.
 */
package com.evmetix.dota2heroes.config.bloodseeker.skills;

import net.minecraftforge.common.ForgeConfigSpec;

/** Tunables for Bloodseeker's Bloodrage buff. */
public final class BloodseekerBloodrageConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.DoubleValue DURATION_SECONDS;
    public static final ForgeConfigSpec.DoubleValue ATTACK_SPEED_BONUS;
    public static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE_BONUS;
    public static final ForgeConfigSpec.DoubleValue MOVEMENT_SPEED_BONUS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Bloodseeker Bloodrage active skill settings.").push("bloodrage");
        // Cooldown and duration share a 0.05 second floor, one game tick, so neither can be set to
        // zero.
        COOLDOWN_SECONDS = builder.comment("Cooldown in seconds.").defineInRange("cooldown_seconds", 8.0D, 0.05D, 3600.0D);
        DURATION_SECONDS = builder.comment("Buff duration in seconds.").defineInRange("duration_seconds", 4.0D, 0.05D, 3600.0D);
        // All three bonuses have a floor of 0, so a negative bonus is rejected by the range check,
        // while 0 is accepted.
        ATTACK_SPEED_BONUS = builder.comment("Additive generic attack speed bonus.").defineInRange("attack_speed_bonus", 0.75D, 0.0D, 1000.0D);
        ATTACK_DAMAGE_BONUS = builder.comment("Additive generic attack damage bonus.").defineInRange("attack_damage_bonus", 3.5D, 0.0D, 10_000.0D);
        MOVEMENT_SPEED_BONUS = builder.comment("Additive generic movement speed bonus.").defineInRange("movement_speed_bonus", 0.25D, 0.0D, 10.0D);
        builder.pop();
        SPEC = builder.build();
    }

    private BloodseekerBloodrageConfig() {}
}
