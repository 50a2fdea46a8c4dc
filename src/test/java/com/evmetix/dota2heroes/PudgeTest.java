/*
 * Plays Pudge fights tick by tick in a TestWorld and checks the numbers that each ability, kill
 * and save must give. spawnAtLevel builds the world on its first call and raises the server-wide
 * PudgeProgressionData before each spawn, so every later Pudge in the same test comes at that
 * level or higher. idleVictim needs that world to exist already, and config changes go through
 * TestWorld.editConfig.
 */
package com.evmetix.dota2heroes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmetix.dota2heroes.config.pudge.PudgeLevelingConfig;
import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.registry.ModItems;
import com.evmetix.dota2heroes.world.pudge.PudgeProgressionData;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PudgeTest {
    /**
     * JUnit gives each test a fresh directory, so config edits made in one test don't reach
     * another.
     */
    @TempDir
    Path gameDir;

    private TestWorld world;

    /**
     * Only raises the shared level and never lowers it: once progression is at 2, asking for level
     * 1 spawns a level-2 Pudge, which the death test relies on.
     */
    private PudgeEntity spawnAtLevel(int level, double x, double z) {
        this.world = this.world == null ? new TestWorld(this.gameDir) : this.world;
        PudgeProgressionData progression = PudgeProgressionData.get(this.world.server);
        while (progression.getLevel() < level) {
            progression.advance();
        }
        return this.world.spawn(ModItems.PUDGE_SPAWN_EGG, x, 64.0D, z);
    }

    private BloodseekerEntity idleVictim(double x, double z) {
        BloodseekerEntity victim = this.world.spawn(ModItems.BLOODSEEKER_SPAWN_EGG, x, 64.0D, z);
        victim.m_21557_(true);
        // A player switched to GameType.CREATIVE is left out of the victim draws, as the first
        // test shows for Carl, so Pudge turns on this Bloodseeker.
        this.world.player.m_143403_(GameType.CREATIVE);
        return victim;
    }

    @Test
    void spawnedPudgeTakesItsAttributesBossBarAndRandomVictims() {
        PudgeEntity pudge = this.spawnAtLevel(1, 0.0D, 0.0D);
        this.world.player.m_6034_(3.0D, 64.0D, 0.0D);
        ServerPlayer alex = this.world.addPlayer("Alex", 0.0D, 64.0D, 3.0D);
        this.world.addPlayer("Carl", -3.0D, 64.0D, 0.0D).m_143403_(GameType.CREATIVE);
        this.spawnAtLevel(1, 0.0D, -30.0D);
        this.world.tick(1);
        assertEquals(900.0F, pudge.m_21233_());
        assertEquals(13.0D, pudge.m_21133_(Attributes.f_22281_));
        assertEquals(8.0D, pudge.m_21133_(Attributes.f_22284_));
        assertEquals("Pudge \u2014 Level 1", this.world.player.bossEvents.get(0).m_18861_().getString());

        // This brings the count to 79 ticks. Each pass then reads the target one tick after an
        // 80-tick mark and expects the same target 79 ticks later.
        this.world.tick(78);
        Set<LivingEntity> victims = new HashSet<>();
        for (int draw = 0; draw < 40; draw++) {
            this.world.tick(1);
            LivingEntity victim = pudge.m_5448_();
            victims.add(victim);
            this.world.tick(79);
            assertSame(victim, pudge.m_5448_());
        }
        // Forty draws should reach both survival players, and neither Carl in creative mode nor
        // the second Pudge may appear.
        assertEquals(Set.of(this.world.player, alex), victims);
    }

    @Test
    void meatHookHitsAndPullsOnlyBetweenFourBlocksAndTheRange() {
        PudgeEntity pudge = this.spawnAtLevel(1, 0.0D, 0.0D);
        ServerPlayer player = this.world.player;
        player.m_6034_(10.0D, 64.0D, 0.0D);
        // At 10 blocks the hook hits on the first tick, taking 8 off m_21223_ (20 to 12). By the
        // next tick the player has been pulled below x = 10.
        this.world.tick(1);
        assertEquals(12.0F, player.m_21223_());
        this.world.tick(1);
        assertTrue(player.m_20185_() < 10.0D);
        player.m_6034_(10.0D, 64.0D, 0.0D);
        player.m_20334_(0.0D, 0.0D, 0.0D);
        // With the player back at 10 blocks, there is no second hit through tick 240.
        this.world.tick(238);
        assertEquals(12.0F, player.m_21223_());
        // Ticks 241 and 242, at 3.5 and 19 blocks, don't hit, while tick 243 at 10 blocks does (12
        // to 4), so the distance alone held the hook back.
        player.m_6034_(3.5D, 64.0D, 0.0D);
        this.world.tick(1);
        player.m_6034_(19.0D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(12.0F, player.m_21223_());
        player.m_6034_(10.0D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(4.0F, player.m_21223_());
        assertSame(player, pudge.m_5448_());
    }

    @Test
    void meatHookTakesTheNearestEntityOnItsLine() {
        this.spawnAtLevel(1, 0.0D, 0.0D);
        // Alex stands on the line at 5 blocks and takes the hook although he is in creative mode:
        // Steve keeps 20, and Alex's f_82479_ goes below zero.
        ServerPlayer inTheWay = this.world.addPlayer("Alex", 5.0D, 64.0D, 0.0D);
        inTheWay.m_143403_(GameType.CREATIVE);
        this.world.player.m_6034_(10.0D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(20.0F, this.world.player.m_21223_());
        assertTrue(inTheWay.m_20184_().f_82479_ < 0.0D);
    }

    @Test
    void rotHurtsAndSlowsEverythingNearAndPudgeItself() {
        PudgeEntity pudge = this.spawnAtLevel(2, 0.0D, 0.0D);
        ServerPlayer player = this.world.player;
        player.m_6034_(3.0D, 64.0D, 0.0D);
        // Ten ticks at 3 blocks take 1.5 from the player and one 0.825 hit from Pudge's 966, so
        // Rot also hurts its caster. The 0.5 set by m_20334_ should end as 0.5 × 0.91 × 0.65.
        this.world.tick(9);
        player.m_20334_(0.5D, 0.0D, 0.0D);
        this.world.tick(1);
        assertEquals(18.5F, player.m_21223_());
        assertEquals(966.0F - 0.825F, pudge.m_21223_(), 1.0E-3F);
        assertEquals(0.5D * 0.91D * 0.65D, player.m_20184_().f_82479_, 1.0E-9D);
        // The player leaves at tick 10. Pudge takes six self hits in all by tick 70 and none in
        // the next 40 ticks, so Rot stops on its own.
        player.m_6034_(30.0D, 64.0D, 0.0D);
        this.world.tick(60);
        float afterLeaving = pudge.m_21223_();
        this.world.tick(40);
        assertEquals(afterLeaving, pudge.m_21223_());
        assertEquals(966.0F - 0.825F * 6, afterLeaving, 1.0E-3F);
    }

    @Test
    void dismemberHoldsDrainsAndHealsUntilItsDurationEnds() {
        PudgeEntity pudge = this.spawnAtLevel(4, 0.0D, 0.0D);
        BloodseekerEntity victim = this.idleVictim(2.0D, 0.0D);
        this.world.tick(1);
        // Lowering Pudge to 500 makes the heal from the hold measurable.
        pudge.m_21153_(500.0F);
        assertSame(victim, pudge.m_5448_());
        assertTrue(victim.m_21023_(ModEffects.DISMEMBERED.get()));
        assertTrue(victim.m_21023_(MobEffects.f_19597_));
        assertTrue(pudge.m_21525_());
        // After ten ticks the victim is at 752 − 4.5 and Pudge at 500 − 0.825 (one Rot hit) + 2.1.
        // The victim has also moved to x below 2 and z above 0.
        this.world.tick(9);
        assertEquals(752.0F - 4.5F, victim.m_21223_(), 1.0E-3F);
        assertEquals(500.0F - 0.825F + 2.1F, pudge.m_21223_(), 1.0E-3F);
        assertTrue(victim.m_20189_() > 0.0D && victim.m_20185_() < 2.0D);
        // The hold still stands at tick 60 and is gone at tick 61, together with both effects on
        // the victim.
        this.world.tick(50);
        assertTrue(pudge.m_21525_());
        this.world.tick(1);
        assertFalse(pudge.m_21525_());
        assertFalse(victim.m_21023_(ModEffects.DISMEMBERED.get()));
        assertFalse(victim.m_21023_(MobEffects.f_19597_));
    }

    @Test
    void dismemberEndsWhenTheTargetGetsAwayOrDies() {
        PudgeEntity pudge = this.spawnAtLevel(4, 0.0D, 0.0D);
        BloodseekerEntity escaping = this.idleVictim(2.0D, 0.0D);
        this.world.tick(1);
        escaping.m_6034_(6.0D, 64.0D, 0.0D);
        this.world.tick(1);
        assertFalse(pudge.m_21525_());
        assertFalse(escaping.m_21023_(ModEffects.DISMEMBERED.get()));

        PudgeEntity other = this.spawnAtLevel(4, 40.0D, 0.0D);
        BloodseekerEntity dying = this.idleVictim(42.0D, 0.0D);
        escaping.m_146870_();
        this.world.tick(1);
        assertTrue(other.m_21525_());
        // A copy built from other's saved tag has no hold after a tick, while other keeps its hold
        // until its victim dies.
        PudgeEntity reloaded = (PudgeEntity) EntityType.m_20642_(other.m_20240_(new CompoundTag()), this.world.level).orElseThrow();
        this.world.level.m_7967_(reloaded);
        this.world.tick(1);
        assertFalse(reloaded.m_21525_());
        dying.m_6469_(dying.m_269291_().m_269425_(), 10_000.0F);
        this.world.tick(1);
        assertFalse(other.m_21525_());
    }

    @Test
    void killsCreditedToPudgeStackMeatShield() {
        PudgeEntity pudge = this.spawnAtLevel(1, 0.0D, 0.0D);
        this.world.tick(1);
        pudge.m_21153_(800.0F);
        BloodseekerEntity victim = this.idleVictim(30.0D, 0.0D);
        // Each stack adds 100 to m_21233_ (900 to 1000) and to m_21223_ (800 to 900), 0.005 to
        // f_22284_ and 1% to m_20205_, and the boss bar name gains the stack count.
        victim.m_6469_(pudge.m_269291_().m_269333_(pudge), 10_000.0F);
        assertEquals(1, pudge.getMeatShieldStacks());
        assertEquals(1000.0F, pudge.m_21233_());
        assertEquals(900.0F, pudge.m_21223_());
        assertEquals(8.005D, pudge.m_21133_(Attributes.f_22284_), 1.0E-9D);
        assertEquals(0.9F * 1.01F, pudge.m_20205_(), 1.0E-6F);
        assertEquals("Pudge \u2014 Level 1 \u2014 Meat Shield 1", this.world.player.bossEvents.get(0).m_18861_().getString());

        BloodseekerEntity other = this.idleVictim(30.0D, 0.0D);
        // A kill from a source not tied to this Pudge adds no stack.
        other.m_6469_(other.m_269291_().m_269425_(), 10_000.0F);
        assertEquals(1, pudge.getMeatShieldStacks());
    }

    @Test
    void deathByAPlayerRollsTheConfiguredDropsAndAdvances() {
        PudgeEntity pudge = this.spawnAtLevel(1, 30.0D, 0.0D);
        this.world.tick(1);
        // A player kill moves progression from 1 to 2 and logs 300 experience. Every beef drop
        // within 2 blocks holds 6 to 10 items.
        pudge.m_6469_(this.world.player.m_269291_().m_269075_(this.world.player), 10_000.0F);
        assertEquals(2, PudgeProgressionData.get(this.world.server).getLevel());
        assertTrue(this.world.level.log.stream().anyMatch(line -> line.startsWith("experience 300 at")));
        List<ItemEntity> drops = this.world.level.m_6443_(ItemEntity.class, pudge.m_20191_().m_82400_(2.0D), item -> true);
        drops.forEach(drop -> {
            assertEquals("minecraft:beef", drop.m_32055_().m_41720_().toString());
            assertTrue(drop.m_32055_().m_41613_() >= 6 && drop.m_32055_().m_41613_() <= 10);
        });

        PudgeEntity other = this.spawnAtLevel(1, 30.0D, 0.0D);
        other.m_6469_(other.m_269291_().m_269425_(), 10_000.0F);
        assertEquals(2, PudgeProgressionData.get(this.world.server).getLevel());
        // With max_level at 2, this player kill of a level-2 Pudge can't raise the level further.
        this.world.editConfig("dota2/hero_growth/pudge_leveling.toml", "leveling.max_level", 2);
        PudgeEntity capped = this.spawnAtLevel(1, 30.0D, 0.0D);
        capped.m_6469_(this.world.player.m_269291_().m_269075_(this.world.player), 10_000.0F);
        assertEquals(2, PudgeProgressionData.get(this.world.server).getLevel());
    }

    @Test
    void saveAndLoadKeepLevelAndStacks() {
        PudgeEntity pudge = this.spawnAtLevel(3, 30.0D, 0.0D);
        this.world.tick(1);
        pudge.addMeatShieldStack();
        CompoundTag saved = pudge.m_20240_(new CompoundTag());
        PudgeEntity loaded = assertInstanceOf(PudgeEntity.class, EntityType.m_20642_(saved, this.world.level).orElseThrow());
        this.world.level.m_7967_(loaded);
        this.world.tick(1);
        assertEquals(1, loaded.getMeatShieldStacks());
        assertEquals(0.9F * 1.01F, loaded.m_20205_(), 1.0E-6F);
        // The level-3 Pudge is two levels above 1, so the expected value is 8 + 2 × 0.35, plus
        // 0.005 for its one stack.
        assertEquals(8.0D + 2 * 0.35D + 0.005D, loaded.m_21133_(Attributes.f_22284_), 1.0E-9D);
        CompoundTag again = loaded.m_20240_(new CompoundTag());
        assertEquals(3, again.m_128451_("HeroLevel"));
        assertTrue(again.m_128471_("LevelInitialized"));

        // A tag with FleshHeapStacks in place of MeatShieldStacks still loads as 2 stacks.
        saved.m_128473_("MeatShieldStacks");
        saved.m_128405_("FleshHeapStacks", 2);
        PudgeEntity older = (PudgeEntity) EntityType.m_20642_(saved, this.world.level).orElseThrow();
        assertEquals(2, older.getMeatShieldStacks());
    }

    @Test
    void rankCountsTheUnlockLevelsReached() {
        // Built first so that the loader has read the leveling config from this test's directory.
        this.world = new TestWorld(this.gameDir);
        assertEquals(3, PudgeLevelingConfig.rank(9, PudgeLevelingConfig.HOOK_LEVELS));
        assertEquals(0, PudgeLevelingConfig.rank(0, PudgeLevelingConfig.HOOK_LEVELS));
        assertEquals(1, PudgeLevelingConfig.rank(4, PudgeLevelingConfig.DISMEMBER_LEVELS));
        // With the rank-3 unlock moved to level 1, level 1 reaches only that one unlock, so rank
        // gives 1, not 3: it counts the unlock levels reached.
        this.world.editConfig("dota2/hero_growth/pudge_leveling.toml", "leveling.skill_unlock_levels.dismember_rank_3", 1);
        assertEquals(1, PudgeLevelingConfig.rank(1, PudgeLevelingConfig.DISMEMBER_LEVELS));
    }
}
