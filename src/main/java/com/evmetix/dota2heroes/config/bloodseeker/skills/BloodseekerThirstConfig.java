/*
 * Declares the Forge config spec for Thirst in a "thirst" section: a search radius, a health
 * threshold in hearts, a lower and an upper speed bonus, a follow range bonus and a scan interval.
 * Five entries are doubles, and the scan interval is an int counted in ticks. SPEC is built once
 * in the static initializer.
 */
package com.evmetix.dota2heroes.config.bloodseeker.skills;

import net.minecraftforge.common.ForgeConfigSpec;

/** Tunables for Bloodseeker's passive Thirst tracking. */
public final class BloodseekerThirstConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue DETECTION_RADIUS;
    public static final ForgeConfigSpec.DoubleValue CRITICAL_HEALTH_HEARTS;
    public static final ForgeConfigSpec.DoubleValue MINIMUM_SPEED_BONUS;
    public static final ForgeConfigSpec.DoubleValue MAXIMUM_SPEED_BONUS;
    public static final ForgeConfigSpec.DoubleValue FOLLOW_RANGE_BONUS;
    public static final ForgeConfigSpec.IntValue SCAN_INTERVAL_TICKS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Bloodseeker Thirst passive skill settings.").push("thirst");
        DETECTION_RADIUS = builder.comment("Radius in blocks used to find injured players.")
                .defineInRange("detection_radius", 100.0D, 1.0D, 2048.0D);
        CRITICAL_HEALTH_HEARTS = builder.comment("Players below this many hearts receive the Thirst marker and priority aggro.")
                .defineInRange("critical_health_hearts", 3.0D, 0.5D, 1024.0D);
        // The minimum and maximum bonuses are range-checked separately, each within 0 to 10, so
        // nothing here stops the minimum from being set above the maximum.
        MINIMUM_SPEED_BONUS = builder.comment("Movement speed bonus when the tracked player is close to full health.")
                .defineInRange("minimum_speed_bonus", 0.05D, 0.0D, 10.0D);
        MAXIMUM_SPEED_BONUS = builder.comment("Movement speed bonus when the tracked player is close to zero health.")
                .defineInRange("maximum_speed_bonus", 0.55D, 0.0D, 10.0D);
        FOLLOW_RANGE_BONUS = builder.comment("Follow range added while an injured player is detected.")
                .defineInRange("follow_range_bonus", 65.0D, 0.0D, 2048.0D);
        // At 20 ticks a second, the default 10 is one scan every half second. The floor of 1 means
        // every tick, and the cap of 1200 is one minute.
        SCAN_INTERVAL_TICKS = builder.comment("How often Thirst scans for players. 20 ticks equal one second.")
                .defineInRange("scan_interval_ticks", 10, 1, 1200);
        builder.pop();
        SPEC = builder.build();
    }

    private BloodseekerThirstConfig() {}
}
