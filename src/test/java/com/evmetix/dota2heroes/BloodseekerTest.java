/*
 * Tests the Bloodseeker's level-scaled stats, boss bar, skills, death handling and saving, each
 * test with one TestWorld that spawnAtLevel creates lazily. Each test first raises the server's
 * BloodseekerProgressionData to the wanted level and then spawns through the egg, so the new
 * entity takes that level. Time is driven by tick counts, and the expected numbers are sums of
 * base values and per-level or per-skill bonuses. Some tests change a config value with editConfig
 * before ticking. The save test saves the server and reopens a new TestWorld on the same save.
 */
package com.evmetix.dota2heroes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.registry.ModItems;
import com.evmetix.dota2heroes.world.bloodseeker.BloodseekerProgressionData;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BloodseekerTest {
    @TempDir
    Path gameDir;

    /**
     * Kept across calls within one test so a second spawnAtLevel reuses the same server and
     * progression. JUnit creates a new instance per test method, so it is null at the start of
     * each test.
     */
    private TestWorld world;

    /**
     * Only raises progression: advance runs until getLevel reaches the requested level. A request
     * below the current level changes nothing, and the spawn gets the higher level.
     */
    private BloodseekerEntity spawnAtLevel(int level, double x) {
        this.world = this.world == null ? new TestWorld(this.gameDir) : this.world;
        BloodseekerProgressionData progression = BloodseekerProgressionData.get(this.world.server);
        while (progression.getLevel() < level) {
            progression.advance();
        }
        return this.world.spawn(ModItems.BLOODSEEKER_SPAWN_EGG, x, 64.0D, 0.0D);
    }

    @Test
    void spawnedBloodseekerTakesItsLevelAttributesAndBossBar() {
        BloodseekerEntity bloodseeker = this.spawnAtLevel(1, 10.0D);
        this.world.tick(1);
        // Level 1 gives 752 max health. The level-3 spawn expects 752 plus 2 × 59.4, which is
        // 870.8.
        assertEquals(752.0F, bloodseeker.m_21233_());
        assertEquals(752.0F, bloodseeker.m_21223_());
        // Bars are indexed in the order they were added: the level-1 boss is index 0 and the later
        // level-3 boss is index 1.
        ServerBossEvent bar = this.world.player.bossEvents.get(0);
        assertEquals("Bloodseeker \u2014 Level 1", bar.m_18861_().getString());
        // 376 is half of 752, so after one tick the bar progress reads 0.5.
        bloodseeker.m_21153_(376.0F);
        this.world.tick(1);
        assertEquals(0.5F, bar.m_142717_());

        BloodseekerEntity levelThree = this.spawnAtLevel(3, 12.0D);
        this.world.tick(1);
        assertEquals(752.0F + 2 * 59.4F, levelThree.m_21233_(), 0.01F);
        assertEquals("Bloodseeker \u2014 Level 3", this.world.player.bossEvents.get(1).m_18861_().getString());
    }

    @Test
    void bloodrageRaisesMeleeDamageForItsDuration() {
        BloodseekerEntity bloodseeker = this.spawnAtLevel(1, 10.0D);
        // By tick 159 the player is already the target and damage is still the base 8. On tick 160
        // damage becomes 11.5, a bonus of 3.5, and f_22283_ reads 4.99. After 80 ticks in total,
        // damage is back to 8 and f_22283_ is 4.24.
        this.world.tick(159);
        assertSame(this.world.player, bloodseeker.m_5448_());
        assertEquals(8.0D, bloodseeker.m_21133_(Attributes.f_22281_));
        this.world.tick(1);
        assertEquals(11.5D, bloodseeker.m_21133_(Attributes.f_22281_));
        assertEquals(4.99D, bloodseeker.m_21133_(Attributes.f_22283_), 1.0E-9D);
        // Moves the player half a block from the Bloodseeker at x 10. The next tick takes the
        // player's 20 health down by exactly the raised 11.5.
        this.world.player.m_6034_(10.5D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(20.0F - 11.5F, this.world.player.m_21223_());
        this.world.tick(79);
        assertEquals(8.0D, bloodseeker.m_21133_(Attributes.f_22281_));
        assertEquals(4.24D, bloodseeker.m_21133_(Attributes.f_22283_), 1.0E-9D);
    }

    @Test
    void thirstMarksCriticalPlayersAndHuntsTheNearest() {
        BloodseekerEntity bloodseeker = this.spawnAtLevel(2, 20.0D);
        ServerPlayer critical = this.world.addPlayer("Alex", 0.0D, 64.0D, 5.0D);
        this.world.player.m_21153_(15.0F);
        critical.m_21153_(5.0F);
        // Base speed expected at level 2: 0.23 + 0.04 + 0.005167. The marked target adds 0.05 +
        // 0.75 × 0.5 = 0.425. The 0.75 matches Alex's missing share of health at 5 of 20.
        double speed = 0.23D + 0.04D + 0.005167D;
        this.world.tick(10);
        // Alex at 5 health is marked, but the main player at 15 is not, so marking stops somewhere
        // above 5 and at or below 15 of 20.
        assertTrue(critical.m_21023_(ModEffects.THIRST_MARK.get()));
        assertFalse(this.world.player.m_21023_(ModEffects.THIRST_MARK.get()));
        assertSame(critical, bloodseeker.m_5448_());
        assertEquals(speed + 0.05D + 0.75D * 0.5D, bloodseeker.m_21133_(Attributes.f_22279_), 1.0E-9D);
        // f_22277_ reads 35 plus 65 while a marked player is hunted.
        assertEquals(35.0D + 65.0D, bloodseeker.m_21133_(Attributes.f_22277_));
    }

    @Test
    void thirstBonusStaysBetweenItsBounds() {
        BloodseekerEntity bloodseeker = this.spawnAtLevel(2, 20.0D);
        // With thirst.maximum_speed_bonus set to 0, only the flat 0.05 remains at 1 health. At
        // full 20 health no bonus applies and speed falls back to base.
        this.world.editConfig("dota2/hero_skills/bloodseeker_thirst.toml", "thirst.maximum_speed_bonus", 0.0D);
        double speed = 0.23D + 0.04D + 0.005167D;
        this.world.player.m_21153_(1.0F);
        this.world.tick(10);
        assertEquals(speed + 0.05D, bloodseeker.m_21133_(Attributes.f_22279_), 1.0E-9D);
        this.world.player.m_21153_(20.0F);
        this.world.tick(10);
        assertEquals(speed, bloodseeker.m_21133_(Attributes.f_22279_), 1.0E-9D);
    }

    @Test
    void bloodRiteStrikesWhereTheTargetStoodAndSlowsThroughTheEvents() {
        this.spawnAtLevel(3, 10.0D);
        ServerPlayer creative = this.world.addPlayer("Alex", 0.0D, 64.0D, 0.0D);
        creative.m_143403_(GameType.CREATIVE);
        ServerPlayer bystander = this.world.addPlayer("Bob", 0.0D, 64.0D, 3.0D);
        // After 300 ticks the main player is moved to z -20. The strike lands on the 52nd tick
        // after the move, taking Bob from 20 to 10. Creative Alex and the main player, who has
        // moved away, both keep 20.
        this.world.tick(300);
        this.world.player.m_6034_(0.0D, 64.0D, -20.0D);
        this.world.tick(51);
        assertEquals(20.0F, bystander.m_21223_());
        this.world.tick(1);
        assertEquals(10.0F, bystander.m_21223_());
        assertEquals(20.0F, creative.m_21223_());
        assertEquals(20.0F, this.world.player.m_21223_());
        assertTrue(bystander.m_21023_(ModEffects.BLOOD_BATH_SLOWNESS.get()));
        this.world.tick(1);
        // One tick after the strike, Bob's speed reads 0.05, half of the 0.1 it returns to once
        // the slowness expires within 120 more ticks.
        assertEquals(0.05D, bystander.m_21133_(Attributes.f_22279_), 1.0E-9D);
        this.world.tick(120);
        assertFalse(bystander.m_21023_(ModEffects.BLOOD_BATH_SLOWNESS.get()));
        assertEquals(0.1D, bystander.m_21133_(Attributes.f_22279_), 1.0E-9D);
    }

    @Test
    void ruptureDamagesPerWholeBlockMoved() {
        this.spawnAtLevel(4, 10.0D);
        // A cooldown of 0.05 seconds is one tick, so rupture can be reapplied every tick. Standing
        // still after that still deals no damage.
        this.world.editConfig("dota2/hero_skills/bloodseeker_rupture.toml", "rupture.cooldown_seconds", 0.05D);
        ServerPlayer player = this.world.player;
        this.world.tick(3);
        MobEffectInstance rupture = player.m_21124_(ModEffects.RUPTURE.get());
        assertEquals(0, rupture.m_19564_());
        // From x 0 to 2.5 is two whole blocks, and health drops from 20 to 16, so amplifier 0
        // costs 2 per block. The leftover half block deals nothing.
        player.m_6034_(2.5D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(16.0F, player.m_21223_());
        this.world.tick(5);
        assertEquals(16.0F, player.m_21223_());
    }

    @Test
    void ruptureCarriesTheRemainderScalesByRankAndForgetsWhenItEnds() {
        this.world = new TestWorld(this.gameDir);
        ServerPlayer player = this.world.player;
        // Amplifier 1 for 100 ticks, applied with no Bloodseeker present. Reaching 0.6 deals
        // nothing. Reaching 1.2 deals 2.5 and leaves 0.2 under distance in the dota2heroes.rupture
        // persistent tag. Reaching 2.2 deals another 2.5, so each whole block costs 2.5 and
        // fractions carry over. Removing the effect and ticking once deletes the tag.
        player.m_7292_(new MobEffectInstance(ModEffects.RUPTURE.get(), 100, 1, false, true, true));
        this.world.tick(1);
        player.m_6034_(0.6D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(20.0F, player.m_21223_());
        player.m_6034_(1.2D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(20.0F - 2.5F, player.m_21223_());
        assertEquals(0.2D, player.getPersistentData().m_128469_("dota2heroes.rupture").m_128459_("distance"), 1.0E-9D);
        player.m_6034_(2.2D, 64.0D, 0.0D);
        this.world.tick(1);
        assertEquals(20.0F - 5.0F, player.m_21223_());
        player.m_21195_(ModEffects.RUPTURE.get());
        this.world.tick(1);
        assertFalse(player.getPersistentData().m_128441_("dota2heroes.rupture"));
    }

    @Test
    void deathByAPlayerAdvancesProgressionDropsAndRewards() {
        BloodseekerEntity bloodseeker = this.spawnAtLevel(1, 30.0D);
        this.world.tick(1);
        // Kills with a damage source built from the player. The level goes from 1 to 2, and both
        // the chat line and an experience drop of 335 must appear in the level log.
        bloodseeker.m_6469_(this.world.player.m_269291_().m_269075_(this.world.player), 10_000.0F);
        assertEquals(2, BloodseekerProgressionData.get(this.world.server).getLevel());
        assertTrue(this.world.level.log.contains("chat Bloodseeker progression advanced to level 2."));
        assertTrue(this.world.level.log.stream().anyMatch(line -> line.startsWith("experience 335 at")));
        // Each drop within 2 blocks must be one of these ids. The check passes when there are no
        // drops, because it tests each drop rather than requiring any.
        Set<String> fallback = Set.of("minecraft:iron_sword", "minecraft:iron_ingot", "minecraft:redstone");
        List<ItemEntity> drops = this.world.level.m_6443_(ItemEntity.class, bloodseeker.m_20191_().m_82400_(2.0D), item -> true);
        drops.forEach(drop -> assertTrue(fallback.contains(drop.m_32055_().m_41720_().toString()), drop.m_32055_().toString()));
        assertFalse(bloodseeker.m_6084_());

        BloodseekerEntity other = this.spawnAtLevel(1, 30.0D);
        // A second kill with a source not built from a player leaves the level at 2.
        other.m_6469_(other.m_269291_().m_269425_(), 10_000.0F);
        assertEquals(2, BloodseekerProgressionData.get(this.world.server).getLevel());
    }

    @Test
    void saveAndLoadKeepTheFightAndTheProgression() {
        BloodseekerEntity bloodseeker = this.spawnAtLevel(3, 10.0D);
        // After 320 ticks the saved tag holds BloodBathX. Each listed key from a reloaded copy's
        // save must equal the first save, with the key as the failure message.
        this.world.tick(320);
        CompoundTag saved = bloodseeker.m_20240_(new CompoundTag());
        assertTrue(saved.m_128441_("BloodBathX"));
        BloodseekerEntity loaded = assertInstanceOf(BloodseekerEntity.class, EntityType.m_20642_(saved, this.world.level).orElseThrow());
        CompoundTag again = loaded.m_20240_(new CompoundTag());
        for (String key : List.of("BloodrageCooldown", "BloodrageTicks", "BloodBathCooldown", "BloodBathDelay", "RuptureCooldown",
                "HeroLevel", "AltarEmergenceTicks", "AltarEmergenceDuration", "BloodBathX", "BloodBathY", "BloodBathZ")) {
            assertEquals(saved.m_128459_(key), again.m_128459_(key), key);
        }
        assertEquals(3, again.m_128451_("HeroLevel"));
        assertEquals(saved.m_128471_("ProgressionAwarded"), again.m_128471_("ProgressionAwarded"));

        // Saves the server, then opens a new TestWorld on this.world.save, which must read level 3
        // back.
        this.world.server.save();
        assertEquals(3, BloodseekerProgressionData.get(new TestWorld(this.gameDir, this.world.save).server).getLevel());
    }

    @Test
    void progressionIsFlooredAtOneAndCappedAtTheMaximum() {
        this.world = new TestWorld(this.gameDir);
        CompoundTag zero = new CompoundTag();
        zero.m_128405_("Level", 0);
        // A stored Level of 0 loads as 1. With max_level set to 2, advance returns 2 both at and
        // past the cap, and a stored 9 loads as 2.
        assertEquals(1, BloodseekerProgressionData.load(zero).getLevel());
        this.world.editConfig("dota2/hero_growth/bloodseeker_leveling.toml", "leveling.max_level", 2);
        BloodseekerProgressionData progression = BloodseekerProgressionData.get(this.world.server);
        assertEquals(2, progression.advance());
        assertEquals(2, progression.advance());
        CompoundTag high = new CompoundTag();
        high.m_128405_("Level", 9);
        assertEquals(2, BloodseekerProgressionData.load(high).getLevel());
    }

    @Test
    void ranksCountTheUnlockLevelsReachedInAnyOrder() {
        this.world = new TestWorld(this.gameDir);
        // Sets the bloodrage rank 3 unlock to level 1. At tick 160, damage is 8 + 3.5 + 1.0, so
        // reaching that unlock adds 1 even at level 1. f_22279_ must then carry no modifier with
        // the listed UUID.
        this.world.editConfig("dota2/hero_growth/bloodseeker_leveling.toml", "leveling.skill_unlock_levels.bloodrage_rank_3", 1);
        BloodseekerEntity bloodseeker = this.spawnAtLevel(1, 10.0D);
        this.world.tick(160);
        assertEquals(8.0D + 3.5D + 1.0D, bloodseeker.m_21133_(Attributes.f_22281_));
        assertNull(bloodseeker.m_21051_(Attributes.f_22279_).m_22111_(java.util.UUID.fromString("701386a1-330b-4e32-bd0e-d3e743c52281")));
    }
}
