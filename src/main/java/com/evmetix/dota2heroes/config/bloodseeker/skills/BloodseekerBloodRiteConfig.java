/*
 * Declares a Forge config spec for Blood Rite as one "blood_rite" section of six range-checked
 * doubles: cooldown, telegraph delay, radius, damage, slow strength and slow length. The static
 * initializer builds SPEC once when the class loads. The value handles return file values only
 * after SPEC is registered and its file loaded.
 */
package com.evmetix.dota2heroes.config.bloodseeker.skills;

import net.minecraftforge.common.ForgeConfigSpec;

/** Tunables for Bloodseeker's Blood Rite. */
public final class BloodseekerBloodRiteConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.DoubleValue DELAY_SECONDS;
    public static final ForgeConfigSpec.DoubleValue RADIUS;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_HEARTS;
    public static final ForgeConfigSpec.DoubleValue SLOW_PERCENT;
    public static final ForgeConfigSpec.DoubleValue SLOW_DURATION_SECONDS;

    static {
        // Every define call sits between push and pop so its key lands under blood_rite, and build
        // runs last so SPEC holds every key defined above.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Bloodseeker Blood Rite active skill settings.").push("blood_rite");
        COOLDOWN_SECONDS = builder.comment("Cooldown in seconds.").defineInRange("cooldown_seconds", 15.0D, 0.05D, 3600.0D);
        DELAY_SECONDS = builder.comment("Telegraph delay before damage in seconds.").defineInRange("delay_seconds", 2.6D, 0.05D, 60.0D);
        RADIUS = builder.comment("Effect radius in blocks.").defineInRange("radius", 15.0D, 0.5D, 128.0D);
        DAMAGE_HEARTS = builder.comment("Damage in hearts before armor reduction.").defineInRange("damage_hearts", 5.0D, 0.0D, 10_000.0D);
        // A percentage from 0 to 100, so the default 50 means half the movement speed and 0
        // configures no slow at all.
        SLOW_PERCENT = builder.comment("Movement speed reduction percentage.").defineInRange("slow_percent", 50.0D, 0.0D, 100.0D);
        SLOW_DURATION_SECONDS = builder.comment("Slow duration in seconds.").defineInRange("slow_duration_seconds", 6.0D, 0.05D, 3600.0D);
        builder.pop();
        SPEC = builder.build();
    }

    private BloodseekerBloodRiteConfig() {}
}
