/*
 * Registers twelve COMMON-type config specs, six each for two heroes, each saved to its own TOML
 * file under a dota2 folder. The files are split into heroes, hero_growth and hero_skills
 * subfolders. ModLoadingContext.get() returns the context of the mod currently loading, so
 * register has to run while this mod is being constructed. Each spec's values are only usable
 * after Forge has loaded its file.
 */
package com.evmetix.dota2heroes.config;

import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerHeroConfig;
import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerLevelingConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerBloodRiteConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerBloodrageConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerRuptureConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerThirstConfig;
import com.evmetix.dota2heroes.config.pudge.PudgeHeroConfig;
import com.evmetix.dota2heroes.config.pudge.PudgeLevelingConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeDismemberConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeFleshHeapConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeMeatHookConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeRotConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class ModConfigs {
    private ModConfigs() {
    }

    public static void register() {
        ModLoadingContext context = ModLoadingContext.get();
        // The path is relative to the config directory. Its subfolder groups the files by kind:
        // base hero stats here, level growth in hero_growth, and each ability in hero_skills.
        context.registerConfig(ModConfig.Type.COMMON, BloodseekerHeroConfig.SPEC, "dota2/heroes/bloodseeker.toml");
        context.registerConfig(ModConfig.Type.COMMON, BloodseekerLevelingConfig.SPEC, "dota2/hero_growth/bloodseeker_leveling.toml");
        context.registerConfig(ModConfig.Type.COMMON, BloodseekerThirstConfig.SPEC, "dota2/hero_skills/bloodseeker_thirst.toml");
        context.registerConfig(ModConfig.Type.COMMON, BloodseekerBloodrageConfig.SPEC, "dota2/hero_skills/bloodseeker_bloodrage.toml");
        context.registerConfig(ModConfig.Type.COMMON, BloodseekerBloodRiteConfig.SPEC, "dota2/hero_skills/bloodseeker_blood_rite.toml");
        context.registerConfig(ModConfig.Type.COMMON, BloodseekerRuptureConfig.SPEC, "dota2/hero_skills/bloodseeker_rupture.toml");
        context.registerConfig(ModConfig.Type.COMMON, PudgeHeroConfig.SPEC, "dota2/heroes/pudge.toml");
        context.registerConfig(ModConfig.Type.COMMON, PudgeLevelingConfig.SPEC, "dota2/hero_growth/pudge_leveling.toml");
        context.registerConfig(ModConfig.Type.COMMON, PudgeMeatHookConfig.SPEC, "dota2/hero_skills/pudge_meat_hook.toml");
        context.registerConfig(ModConfig.Type.COMMON, PudgeRotConfig.SPEC, "dota2/hero_skills/pudge_rot.toml");
        // PudgeFleshHeapConfig's spec is saved as pudge_meat_shield.toml, so the file name on disk
        // does not follow the class name. Anyone editing the config must look for this file.
        context.registerConfig(ModConfig.Type.COMMON, PudgeFleshHeapConfig.SPEC, "dota2/hero_skills/pudge_meat_shield.toml");
        context.registerConfig(ModConfig.Type.COMMON, PudgeDismemberConfig.SPEC, "dota2/hero_skills/pudge_dismember.toml");
    }
}
