/*
 * Declares the Forge config spec for three per-kill growth values (maximum health, armor and
 * scale), grouped under one section and built once into SPEC.
 */
package com.evmetix.dota2heroes.config.pudge.skills;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PudgeFleshHeapConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue HEALTH_PER_STACK;
    public static final ForgeConfigSpec.DoubleValue ARMOR_PER_STACK;
    public static final ForgeConfigSpec.DoubleValue SCALE_PER_STACK;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // The section is meat_shield and the keys end in per_kill, so the file keys differ from
        // the class and field names.
        b.push("meat_shield");

        HEALTH_PER_STACK = b.defineInRange("max_health_per_kill", 100.0D, 0.0D, 100000.0D);
        ARMOR_PER_STACK = b.defineInRange("armor_per_kill", 0.005D, 0.0D, 1000.0D);
        SCALE_PER_STACK = b.defineInRange("scale_per_kill", 0.01D, 0.0D, 10.0D);

        b.pop();
        SPEC = b.build();
    }

    private PudgeFleshHeapConfig() {}
}
