/*
 * Declares the Forge config spec for Rupture in a "rupture" section with three range-checked
 * doubles: cooldown, effect duration and damage per block moved. SPEC is built once when the class
 * loads.
 */
package com.evmetix.dota2heroes.config.bloodseeker.skills;

import net.minecraftforge.common.ForgeConfigSpec;

/** Tunables for Bloodseeker's ultimate Rupture effect. */
public final class BloodseekerRuptureConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.DoubleValue DURATION_SECONDS;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_HEARTS_PER_BLOCK;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Bloodseeker Rupture ultimate skill settings.").push("rupture");
        COOLDOWN_SECONDS = builder.comment("Cooldown in seconds.").defineInRange("cooldown_seconds", 50.0D, 0.05D, 3600.0D);
        DURATION_SECONDS = builder.comment("Effect duration in seconds.").defineInRange("duration_seconds", 10.0D, 0.05D, 3600.0D);
        // The floor here is 0, not the 0.05 used by the two time values, so the per-block damage
        // can be set to nothing.
        DAMAGE_HEARTS_PER_BLOCK = builder.comment("Magic damage in hearts for every block moved, including forced movement.")
                .defineInRange("damage_hearts_per_block", 1.0D, 0.0D, 1000.0D);
        builder.pop();
        SPEC = builder.build();
    }

    private BloodseekerRuptureConfig() {}
}
