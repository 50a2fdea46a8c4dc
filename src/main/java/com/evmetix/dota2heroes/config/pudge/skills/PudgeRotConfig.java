/*
 * Declares the Forge config spec for rot: radius, per-second damage with a per-rank increase, and
 * slow percentage, under one section, with SPEC built once all values are defined.
 */
package com.evmetix.dota2heroes.config.pudge.skills;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PudgeRotConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue RADIUS;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_HEARTS_PER_SECOND;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue SLOW_PERCENT;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("rot");

        RADIUS = b.defineInRange("radius", 4.5D, 1.0D, 64.0D);
        DAMAGE_HEARTS_PER_SECOND = b.defineInRange("damage_hearts_per_second", 1.5D, 0.0D, 1000.0D);
        DAMAGE_PER_RANK = b.defineInRange("damage_hearts_per_second_per_rank", 0.75D, 0.0D, 1000.0D);
        // The cap is 95 rather than 100, so the accepted range never allows a full 100 percent
        // slow.
        SLOW_PERCENT = b.defineInRange("slow_percent", 35.0D, 0.0D, 95.0D);

        b.pop();
        SPEC = b.build();
    }

    private PudgeRotConfig() {}
}
