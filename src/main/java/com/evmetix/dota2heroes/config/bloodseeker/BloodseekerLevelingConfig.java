/*
 * Defines the Bloodseeker leveling settings as one Forge config spec under a leveling section.
 * That section has four subsections: per-level attribute growth, level-one attribute bonuses, the
 * hero level at which each ability rank unlocks, and per-rank ability growth. The static block
 * fills the public handles in that order, then closes the outer section and builds SPEC. Two
 * helpers fix the bounds for the unlock and growth groups, so each group shares one range.
 */
package com.evmetix.dota2heroes.config.bloodseeker;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BloodseekerLevelingConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue MAX_LEVEL;
    public static final ForgeConfigSpec.DoubleValue MAX_HEALTH_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue ARMOR_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue ATTACK_SPEED_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue MOVEMENT_SPEED_PER_LEVEL;
    public static final ForgeConfigSpec.IntValue EXPERIENCE_PER_LEVEL;

    /**
     * These level-one bonuses are separate from per-level growth, and their defaults follow the
     * ratios in their comments; for example, 23 Strength giving 46 health is 2 health per point.
     */
    public static final ForgeConfigSpec.DoubleValue LEVEL_ONE_STRENGTH_HEALTH_BONUS;
    public static final ForgeConfigSpec.DoubleValue LEVEL_ONE_AGILITY_ARMOR_BONUS;
    public static final ForgeConfigSpec.DoubleValue LEVEL_ONE_AGILITY_ATTACK_SPEED_BONUS;
    public static final ForgeConfigSpec.DoubleValue LEVEL_ONE_AGILITY_MOVEMENT_SPEED_BONUS;
    public static final ForgeConfigSpec.IntValue LEVEL_ONE_INTELLIGENCE_EXPERIENCE_BONUS;

    /**
     * There are fifteen unlock levels in all: four ranks each for Bloodrage, Thirst and Blood
     * Rite, and three for Rupture.
     */
    public static final ForgeConfigSpec.IntValue BLOODRAGE_RANK_1_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOODRAGE_RANK_2_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOODRAGE_RANK_3_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOODRAGE_RANK_4_LEVEL;
    public static final ForgeConfigSpec.IntValue THIRST_RANK_1_LEVEL;
    public static final ForgeConfigSpec.IntValue THIRST_RANK_2_LEVEL;
    public static final ForgeConfigSpec.IntValue THIRST_RANK_3_LEVEL;
    public static final ForgeConfigSpec.IntValue THIRST_RANK_4_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOOD_RITE_RANK_1_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOOD_RITE_RANK_2_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOOD_RITE_RANK_3_LEVEL;
    public static final ForgeConfigSpec.IntValue BLOOD_RITE_RANK_4_LEVEL;
    public static final ForgeConfigSpec.IntValue RUPTURE_RANK_1_LEVEL;
    public static final ForgeConfigSpec.IntValue RUPTURE_RANK_2_LEVEL;
    public static final ForgeConfigSpec.IntValue RUPTURE_RANK_3_LEVEL;

    /**
     * These are per-rank growth amounts; the spec stores each one only as a non-negative double no
     * greater than 100000.
     */
    public static final ForgeConfigSpec.DoubleValue BLOODRAGE_ATTACK_SPEED_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue BLOODRAGE_ATTACK_DAMAGE_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue BLOODRAGE_MOVEMENT_SPEED_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue THIRST_MAX_SPEED_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue BLOOD_RITE_DAMAGE_HEARTS_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue BLOOD_RITE_SLOW_DURATION_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue RUPTURE_DAMAGE_HEARTS_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue RUPTURE_DURATION_PER_RANK;
    public static final ForgeConfigSpec.DoubleValue RUPTURE_COOLDOWN_REDUCTION_PER_RANK;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // This opens the outer section, which stays open across all four subsections and is closed
        // by the final pop, so every key here starts with leveling.
        builder.comment("Persistent Bloodseeker hero progression settings.").push("leveling");
        // max_level sits directly in leveling, not in a subsection. Its default of 30 is above
        // every default unlock level, the highest of which is 20 for rupture_rank_3.
        MAX_LEVEL = builder.comment("Maximum world progression level.").defineInRange("max_level", 30, 1, 1000);

        // Each subsection push is paired with a pop before the next push; a missing pop would nest
        // the following entries one level deeper and change their keys in the file.
        builder.comment("Attribute growth applied for every level after level 1.").push("attribute_growth");
        MAX_HEALTH_PER_LEVEL = builder.comment("Health growth converted from the level 1-30 workbook table.")
                .defineInRange("max_health_per_level", 59.4, 0.0, 100000.0);
        ARMOR_PER_LEVEL = builder.comment("Armor growth converted from Agility growth.")
                .defineInRange("armor_per_level", 0.52, 0.0, 1000.0);
        ATTACK_DAMAGE_PER_LEVEL = builder.comment("Minecraft attack damage growth converted from average Dota attack damage.")
                .defineInRange("attack_damage_per_level", 0.4, 0.0, 1000.0);
        ATTACK_SPEED_PER_LEVEL = builder.comment("Minecraft attack speed growth converted from 3.1 Agility per level.")
                .defineInRange("attack_speed_per_level", 0.031, 0.0, 1000.0);
        // The cap of 10.0 is the same upper bound that the base config uses for movement speed.
        MOVEMENT_SPEED_PER_LEVEL = builder.comment("Movement speed growth converted from 3.1 Agility per level.")
                .defineInRange("movement_speed_per_level", 0.005167, 0.0, 10.0);
        EXPERIENCE_PER_LEVEL = builder.comment("Experience growth converted from 2.0 Intelligence per level.")
                .defineInRange("experience_per_level", 10, 0, 100000);
        builder.pop();

        builder.comment("Level 1 bonuses converted from the workbook primary attributes.").push("level_one_attribute_conversion");
        LEVEL_ONE_STRENGTH_HEALTH_BONUS = builder.comment("23 Strength contributes 46 additional health.")
                .defineInRange("strength_health_bonus", 46.0, 0.0, 100000.0);
        LEVEL_ONE_AGILITY_ARMOR_BONUS = builder.comment("24 Agility contributes 0.42 additional armor.")
                .defineInRange("agility_armor_bonus", 0.42, 0.0, 1000.0);
        LEVEL_ONE_AGILITY_ATTACK_SPEED_BONUS = builder.comment("24 Agility contributes 0.24 additional attack speed.")
                .defineInRange("agility_attack_speed_bonus", 0.24, 0.0, 1000.0);
        LEVEL_ONE_AGILITY_MOVEMENT_SPEED_BONUS = builder.comment("24 Agility contributes 0.04 additional movement speed.")
                .defineInRange("agility_movement_speed_bonus", 0.04, 0.0, 10.0);
        LEVEL_ONE_INTELLIGENCE_EXPERIENCE_BONUS = builder.comment("17 Intelligence contributes 85 additional experience.")
                .defineInRange("intelligence_experience_bonus", 85, 0, 100000);
        builder.pop();

        // Each unlock entry is checked on its own against 1 to 1000; the spec does not compare
        // entries with each other or with max_level.
        builder.comment("Hero levels at which each ability rank becomes available.").push("skill_unlock_levels");
        BLOODRAGE_RANK_1_LEVEL = unlock(builder, "bloodrage_rank_1", 1);
        BLOODRAGE_RANK_2_LEVEL = unlock(builder, "bloodrage_rank_2", 5);
        BLOODRAGE_RANK_3_LEVEL = unlock(builder, "bloodrage_rank_3", 8);
        BLOODRAGE_RANK_4_LEVEL = unlock(builder, "bloodrage_rank_4", 11);
        THIRST_RANK_1_LEVEL = unlock(builder, "thirst_rank_1", 2);
        THIRST_RANK_2_LEVEL = unlock(builder, "thirst_rank_2", 7);
        THIRST_RANK_3_LEVEL = unlock(builder, "thirst_rank_3", 10);
        THIRST_RANK_4_LEVEL = unlock(builder, "thirst_rank_4", 14);
        BLOOD_RITE_RANK_1_LEVEL = unlock(builder, "blood_rite_rank_1", 3);
        BLOOD_RITE_RANK_2_LEVEL = unlock(builder, "blood_rite_rank_2", 6);
        BLOOD_RITE_RANK_3_LEVEL = unlock(builder, "blood_rite_rank_3", 9);
        BLOOD_RITE_RANK_4_LEVEL = unlock(builder, "blood_rite_rank_4", 13);
        RUPTURE_RANK_1_LEVEL = unlock(builder, "rupture_rank_1", 4);
        RUPTURE_RANK_2_LEVEL = unlock(builder, "rupture_rank_2", 12);
        RUPTURE_RANK_3_LEVEL = unlock(builder, "rupture_rank_3", 20);
        builder.pop();

        // growth() adds the _per_rank suffix, so bloodrage_attack_speed is stored as
        // leveling.skill_rank_growth.bloodrage_attack_speed_per_rank.
        builder.comment("Additional values applied for every skill rank after rank 1.").push("skill_rank_growth");
        BLOODRAGE_ATTACK_SPEED_PER_RANK = growth(builder, "bloodrage_attack_speed", 0.25);
        BLOODRAGE_ATTACK_DAMAGE_PER_RANK = growth(builder, "bloodrage_attack_damage", 1.0);
        BLOODRAGE_MOVEMENT_SPEED_PER_RANK = growth(builder, "bloodrage_movement_speed", 0.05);
        THIRST_MAX_SPEED_PER_RANK = growth(builder, "thirst_max_speed", 0.10);
        BLOOD_RITE_DAMAGE_HEARTS_PER_RANK = growth(builder, "blood_rite_damage_hearts", 1.5);
        BLOOD_RITE_SLOW_DURATION_PER_RANK = growth(builder, "blood_rite_slow_duration", 1.0);
        RUPTURE_DAMAGE_HEARTS_PER_RANK = growth(builder, "rupture_damage_hearts", 0.25);
        RUPTURE_DURATION_PER_RANK = growth(builder, "rupture_duration", 1.0);
        RUPTURE_COOLDOWN_REDUCTION_PER_RANK = growth(builder, "rupture_cooldown_reduction", 10.0);
        builder.pop();

        // This closes leveling; SPEC is built only once every section is closed and every handle
        // is assigned.
        builder.pop();
        SPEC = builder.build();
    }

    /**
     * This helper defines unlock levels: it uses the name unchanged and fixes the range at 1 to
     * 1000, so no rank can be configured to unlock at level 0 or below.
     */
    private static ForgeConfigSpec.IntValue unlock(ForgeConfigSpec.Builder builder, String name, int defaultValue) {
        return builder.defineInRange(name, defaultValue, 1, 1000);
    }

    /**
     * This helper defines growth values: it appends _per_rank to the name and fixes the range at
     * 0.0 to 100000.0, so a growth value cannot be negative.
     */
    private static ForgeConfigSpec.DoubleValue growth(ForgeConfigSpec.Builder builder, String name, double defaultValue) {
        return builder.defineInRange(name + "_per_rank", defaultValue, 0.0, 100000.0);
    }

    /**
     * The private constructor blocks instantiation; all state in this class is static.
     */
    private BloodseekerLevelingConfig() {
    }
}
