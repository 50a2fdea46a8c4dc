/*
 * Declares Pudge's Forge config spec in a "pudge" section: health, speed, follow range, damage,
 * armor, an experience reward and a list of drop entries. The public DEFAULT_ constants supply the
 * defaults of five entries and can be read without loading the config, while armor's default is
 * written inline. Each drop entry is checked by validDropEntry.
 */
package com.evmetix.dota2heroes.config.pudge;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Balance settings for Pudge: base attributes, experience reward and drops.
 */
public final class PudgeHeroConfig {

    public static final double DEFAULT_MAX_HEALTH = 900.0D;

    public static final double DEFAULT_MOVEMENT_SPEED = 0.18D;

    public static final double DEFAULT_FOLLOW_RANGE = 48.0D;

    public static final double DEFAULT_ATTACK_DAMAGE = 13.0D;

    public static final int DEFAULT_EXPERIENCE_REWARD = 300;

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ARMOR;
    public static final ForgeConfigSpec.IntValue EXPERIENCE_REWARD;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DROP_ITEMS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Base attributes and rewards for Pudge.").push("pudge");

        MAX_HEALTH = builder.defineInRange("max_health", DEFAULT_MAX_HEALTH, 1.0D, 100_000.0D);

        MOVEMENT_SPEED = builder.defineInRange("movement_speed",
                DEFAULT_MOVEMENT_SPEED,
                0.01D,
                5.0D);

        FOLLOW_RANGE = builder.defineInRange("follow_range", DEFAULT_FOLLOW_RANGE, 1.0D, 256.0D);

        ATTACK_DAMAGE = builder.defineInRange("attack_damage",
                DEFAULT_ATTACK_DAMAGE,
                0.0D,
                1_000.0D);

        ARMOR = builder.defineInRange("armor", 8.0D, 0.0D, 1_000.0D);

        EXPERIENCE_REWARD = builder.defineInRange("experience_reward",
                DEFAULT_EXPERIENCE_REWARD,
                0,
                100_000);

        // defineListAllowEmpty accepts an empty list and passes each element to validDropEntry.
        // All three default entries pass that check.
        DROP_ITEMS = builder
                .comment("Loot entries use item_id|chance_percent|min_count|max_count.",
                        "Missing optional-mod items are safely skipped.")
                .defineListAllowEmpty("drop_items", List.of(
                        "dota2items:belt_of_strength|5.0|0|1",
                        "dota2items:circlet|5.0|0|1",
                        "minecraft:beef|80.0|6|10"
                ), PudgeHeroConfig::validDropEntry);

        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Accepts only a String of exactly four pipe-separated fields and checks fields two to four;
     * the item id in the first field is not inspected. For example, "minecraft:beef|80.0|6|10"
     * gives chance 80 within 0 to 100, minimum 6 at least 0 and maximum 10 between 6 and 64, so it
     * passes. "x|5|3|2" fails because 2 is below 3.
     */
    private static boolean validDropEntry(Object value) {
        if (!(value instanceof String entry)) return false;
        // The pipe is escaped because split takes a regex. split also drops trailing empty fields,
        // so "a|1|0|" yields three parts and is rejected.
        String[] parts = entry.split("\\|");
        if (parts.length != 4) return false;

        try {
            double chance = Double.parseDouble(parts[1]);
            int minimum = Integer.parseInt(parts[2]);
            int maximum = Integer.parseInt(parts[3]);
            // A chance of NaN fails both comparisons and Infinity fails the upper bound, so only
            // finite chances from 0 to 100 pass.
            return chance >= 0.0D
                    && chance <= 100.0D
                    && minimum >= 0
                    && maximum >= minimum
                    && maximum <= 64;
        } catch (NumberFormatException exception) {
            // A non-numeric chance or count, including a decimal count such as 1.5, makes the
            // entry invalid instead of throwing.
            return false;
        }
    }

    private PudgeHeroConfig() {}
}
