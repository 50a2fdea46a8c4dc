/*
 * Declares the Forge config spec for dismember: range, per-second damage and its per-rank
 * increase, heal percentage, duration and cooldown, all defined under one section and built into
 * SPEC.
 */
package com.evmetix.dota2heroes.config.pudge.skills;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PudgeDismemberConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue RANGE;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_HEARTS_PER_SECOND;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue HEAL_PERCENT;
    public static final ForgeConfigSpec.IntValue DURATION_SECONDS;
    public static final ForgeConfigSpec.IntValue COOLDOWN_SECONDS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Every key defined before the matching pop nests under this section, and pop must come
        // before build.
        b.push("dismember");

        RANGE = b.defineInRange("range", 2.75D, 1.0D, 16.0D);
        DAMAGE_HEARTS_PER_SECOND = b.defineInRange("damage_hearts_per_second", 3.0D, 0.0D, 1000.0D);
        DAMAGE_PER_RANK = b.defineInRange("damage_hearts_per_second_per_rank", 1.5D, 0.0D, 1000.0D);
        // Stored under the key damage_healed_percent; its upper bound of 1000 allows values above
        // 100.
        HEAL_PERCENT = b.defineInRange("damage_healed_percent", 70.0D, 0.0D, 1000.0D);
        DURATION_SECONDS = b.defineInRange("duration_seconds", 3, 1, 60);
        COOLDOWN_SECONDS = b.defineInRange("cooldown_seconds", 30, 1, 3600);

        b.pop();
        SPEC = b.build();
    }

    private PudgeDismemberConfig() {}
}
