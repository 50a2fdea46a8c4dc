/*
 * Declares the Forge config spec for the meat hook: range, base damage, per-rank damage increase
 * and cooldown, all under one section and built into SPEC in the static initializer.
 */
package com.evmetix.dota2heroes.config.pudge.skills;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PudgeMeatHookConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue RANGE;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_HEARTS;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_PER_RANK;
    public static final ForgeConfigSpec.IntValue COOLDOWN_SECONDS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("meat_hook");

        RANGE = b.defineInRange("range", 18.0D, 2.0D, 128.0D);
        DAMAGE_HEARTS = b.defineInRange("damage_hearts", 4.0D, 0.0D, 1000.0D);
        DAMAGE_PER_RANK = b.defineInRange("damage_hearts_per_rank", 2.0D, 0.0D, 1000.0D);
        // Integer setting: a value below 1 or above 3600 falls outside the range the spec accepts.
        COOLDOWN_SECONDS = b.defineInRange("cooldown_seconds", 12, 1, 3600);

        b.pop();
        SPEC = b.build();
    }

    private PudgeMeatHookConfig() {}
}
