/*
 * Declares the Bloodseeker base attribute settings as a Forge config spec. A static block builds
 * one "attributes" section of ten range-checked entries, stores a handle to each entry in a public
 * field, and builds SPEC last. The DEFAULT_ constants hold the same numbers that are passed in as
 * defaults, so they can be read without the loaded config.
 */
package com.evmetix.dota2heroes.config.bloodseeker;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BloodseekerHeroConfig {

    /**
     * Each default lies inside the range given to its defineInRange call; for example, 706.0 falls
     * within 1.0 to 100000.0.
     */
    public static final double DEFAULT_MAX_HEALTH = 706.0;
    public static final double DEFAULT_MOVEMENT_SPEED = 0.23;
    public static final double DEFAULT_FOLLOW_RANGE = 35.0;
    public static final double DEFAULT_ATTACK_DAMAGE = 8.0;
    public static final double DEFAULT_ATTACK_KNOCKBACK = 0.0;
    public static final double DEFAULT_KNOCKBACK_RESISTANCE = 0.20;
    public static final double DEFAULT_ARMOR = 4.0;
    public static final double DEFAULT_ARMOR_TOUGHNESS = 0.15;
    public static final double DEFAULT_ATTACK_SPEED = 4.0;
    public static final int DEFAULT_EXPERIENCE_REWARD = 250;

    /**
     * These handles are static final, so the language requires the static block to assign each one
     * exactly once before it ends.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ATTACK_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue KNOCKBACK_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue ARMOR;
    public static final ForgeConfigSpec.DoubleValue ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue ATTACK_SPEED;
    public static final ForgeConfigSpec.IntValue EXPERIENCE_REWARD;

    static {
        // Every define call between push and pop goes under the attributes section, so the health
        // entry's key in the file is attributes.max_health.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Bloodseeker base attributes. Changes apply after restarting the game.")
                .push("attributes");
        MAX_HEALTH = builder.comment("Maximum health points. Two points equal one heart.")
                .defineInRange("max_health", DEFAULT_MAX_HEALTH, 1.0, 100000.0);
        MOVEMENT_SPEED = builder.comment("Base movement speed.")
                .defineInRange("movement_speed", DEFAULT_MOVEMENT_SPEED, 0.0, 10.0);
        FOLLOW_RANGE = builder.comment("Normal target acquisition range in blocks.")
                .defineInRange("follow_range", DEFAULT_FOLLOW_RANGE, 1.0, 2048.0);
        ATTACK_DAMAGE = builder.comment("Base melee attack damage in health points.")
                .defineInRange("attack_damage", DEFAULT_ATTACK_DAMAGE, 0.0, 10000.0);
        ATTACK_KNOCKBACK = builder.comment("Base melee knockback strength.")
                .defineInRange("attack_knockback", DEFAULT_ATTACK_KNOCKBACK, 0.0, 100.0);
        KNOCKBACK_RESISTANCE = builder.comment("Knockback resistance from 0.0 to 1.0.")
                .defineInRange("knockback_resistance", DEFAULT_KNOCKBACK_RESISTANCE, 0.0, 1.0);
        ARMOR = builder.comment("Base armor points.")
                .defineInRange("armor", DEFAULT_ARMOR, 0.0, 1000.0);
        ARMOR_TOUGHNESS = builder.comment("Base armor toughness.")
                .defineInRange("armor_toughness", DEFAULT_ARMOR_TOUGHNESS, 0.0, 1000.0);
        ATTACK_SPEED = builder.comment("Base generic attack speed attribute.")
                .defineInRange("attack_speed", DEFAULT_ATTACK_SPEED, 0.0, 1024.0);
        EXPERIENCE_REWARD = builder.comment("Experience points dropped on death.")
                .defineInRange("experience_reward", DEFAULT_EXPERIENCE_REWARD, 0, 100000);
        builder.pop();

        // The spec is built after every define and the closing pop, so it covers all ten entries.
        SPEC = builder.build();
    }

    /**
     * The private constructor blocks instantiation from outside the class; everything here is
     * static.
     */
    private BloodseekerHeroConfig() {
    }
}
