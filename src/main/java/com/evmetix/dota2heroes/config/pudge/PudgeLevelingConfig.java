/*
 * Declares Pudge's leveling spec under "leveling". It holds a level cap, per-level growth values
 * in "attribute_growth" and per-rank unlock levels for four skills in "skill_unlock_levels". The
 * static initializer fills the four public IntValue arrays through define, and rank turns a level
 * plus one of those arrays into a rank. rank reads loaded values, so the config must be loaded
 * before it is called.
 */
package com.evmetix.dota2heroes.config.pudge;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Pudge progression settings.
 *
 * <p>Covers per-level attribute growth and the unlock levels of each skill
 * rank. "Rank" is derived by counting how many configured unlock levels have
 * been reached.</p>
 */
public final class PudgeLevelingConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue MAX_LEVEL;
    public static final ForgeConfigSpec.DoubleValue HEALTH_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue DAMAGE_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue ARMOR_PER_LEVEL;
    public static final ForgeConfigSpec.IntValue EXPERIENCE_PER_LEVEL;

    /**
     * The array lengths fix the number of ranks per skill: four each for the first three skills
     * and three for dismember.
     */
    public static final ForgeConfigSpec.IntValue[] HOOK_LEVELS = new ForgeConfigSpec.IntValue[4];
    public static final ForgeConfigSpec.IntValue[] ROT_LEVELS = new ForgeConfigSpec.IntValue[4];
    public static final ForgeConfigSpec.IntValue[] MEAT_SHIELD_LEVELS = new ForgeConfigSpec.IntValue[4];
    public static final ForgeConfigSpec.IntValue[] DISMEMBER_LEVELS = new ForgeConfigSpec.IntValue[3];

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Persistent Pudge progression from level 1 through 30.").push("leveling");

        // MAX_LEVEL is not compared with the unlock levels, which allow up to 1000 and so can sit
        // above the cap.
        MAX_LEVEL = builder.defineInRange("max_level", 30, 1, 1000);

        builder.push("attribute_growth");
        HEALTH_PER_LEVEL = builder.defineInRange("max_health_per_level",
                66.0D, 0.0D, 100_000.0D);
        DAMAGE_PER_LEVEL = builder.defineInRange("attack_damage_per_level",
                0.45D, 0.0D, 1_000.0D);
        ARMOR_PER_LEVEL = builder.defineInRange("armor_per_level",
                0.35D, 0.0D, 1_000.0D);
        EXPERIENCE_PER_LEVEL = builder.defineInRange("experience_per_level",
                10, 0, 100_000);
        builder.pop();

        builder.push("skill_unlock_levels");
        define(builder, HOOK_LEVELS, "meat_hook", 1, 5, 9, 13);
        define(builder, ROT_LEVELS, "rot", 2, 7, 11, 15);
        define(builder, MEAT_SHIELD_LEVELS, "meat_shield", 3, 6, 10, 14);
        define(builder, DISMEMBER_LEVELS, "dismember", 4, 12, 20);
        // The two pops close skill_unlock_levels and then leveling, leaving the builder at the
        // root before build.
        builder.pop().pop();

        SPEC = builder.build();
    }

    /**
     * The loop runs over the array length, not the varargs. levels needs at least values.length
     * entries or it throws ArrayIndexOutOfBoundsException, and any extras are ignored. Keys are
     * numbered from 1, for example rot_rank_2 with default 7.
     */
    private static void define(ForgeConfigSpec.Builder builder,
                               ForgeConfigSpec.IntValue[] values,
                               String name,
                               int... levels) {
        for (int index = 0; index < values.length; index++) {
            values[index] = builder.defineInRange(name + "_rank_" + (index + 1),
                    levels[index], 1, 1000);
        }
    }

    /**
     * Thresholds need not be ascending, since each one is tested on its own. With the meat hook
     * defaults 1, 5, 9 and 13, level 10 gives rank 3, level 0 gives 0 and level 13 or above gives
     * 4.
     */
    public static int rank(int level, ForgeConfigSpec.IntValue[] levels) {
        int rank = 0;
        for (ForgeConfigSpec.IntValue unlock : levels) {
            if (level >= unlock.get()) rank++;
        }
        return rank;
    }

    private PudgeLevelingConfig() {}
}
