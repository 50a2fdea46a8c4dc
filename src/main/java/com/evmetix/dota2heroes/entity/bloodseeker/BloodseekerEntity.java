/*
 * A hostile melee boss whose stats and four abilities scale with a world-wide hero level read from
 * BloodseekerProgressionData. Each server-side call of m_8107_ reads that level once and applies
 * configured base attributes once. It then updates the boss bar and either plays the altar
 * emergence or advances the Thirst, Bloodrage, Blood Rite and Rupture timers, in that order.
 * Abilities unlock by comparing heroLevel against configured unlock levels, and rank 0 turns an
 * ability off. Temporary buffs are AttributeModifiers keyed by fixed UUIDs, so each add has a
 * matching remove by the same id.
 */
package com.evmetix.dota2heroes.entity.bloodseeker;

import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerHeroConfig;
import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerLevelingConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerBloodRiteConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerBloodrageConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerRuptureConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerThirstConfig;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.world.bloodseeker.BloodseekerProgressionData;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public final class BloodseekerEntity extends Monster {
    /**
     * Fixed ids let each modifier be found and removed later; because addModifier skips an id that
     * is already present, an attribute carries at most one modifier per id.
     */
    private static final UUID THIRST_SPEED_UUID = UUID.fromString("701386a1-330b-4e32-bd0e-d3e743c52281");
    private static final UUID THIRST_RANGE_UUID = UUID.fromString("483d454a-124f-44e8-b2e8-cd940d7dd605");
    private static final UUID RAGE_SPEED_UUID = UUID.fromString("e43f9487-23ce-484d-94aa-88d12afe6bd0");
    private static final UUID RAGE_DAMAGE_UUID = UUID.fromString("76fdbd73-c519-4291-9ff2-c80ac6bc4028");
    private static final UUID RAGE_ATTACK_SPEED_UUID = UUID.fromString("da7e0232-30ef-454d-b201-ed695506405f");

    /**
     * The three cooldown counters go up by one per call and are compared against the configured
     * cooldown in ticks; each resets to 0 only when its ability actually fires.
     */
    private int bloodrageCooldown;
    /**
     * Remaining Bloodrage duration in ticks; the rage modifiers are removed on the call that
     * brings it to 0.
     */
    private int bloodrageTicks;
    private int bloodBathCooldown;
    /**
     * Non-zero while a Blood Rite is telegraphed; it counts down to the explosion at
     * bloodBathCenter.
     */
    private int bloodBathDelay;
    private int ruptureCooldown;
    /**
     * Position of the target when the Blood Rite was cast, or null when no blast is pending; the
     * explosion clears it.
     */
    @Nullable private Vec3 bloodBathCenter;
    /**
     * Last applied Thirst state and bonus, cached so setThirstTarget rebuilds modifiers only when
     * either changes.
     */
    private boolean thirstActive;
    private double thirstSpeedBonus;
    /**
     * Not saved, so after a load the base attributes are applied again once, keeping the health
     * fraction.
     */
    private boolean configAttributesApplied;
    /**
     * Stays 1 until initializeHeroLevel or a saved HeroLevel tag sets it.
     */
    private int heroLevel = 1;
    private boolean levelInitialized;
    /**
     * Set on the first qualifying m_6667_ call, and saved, so one entity advances the shared
     * progression at most once.
     */
    private boolean progressionAwarded;
    /**
     * Counts down from altarEmergenceDuration while the entity rises; the origin is the start
     * point below the altar block.
     */
    private int altarEmergenceTicks;
    private int altarEmergenceDuration;
    @Nullable private Vec3 altarEmergenceOrigin;
    /**
     * The boss bar tracks the health fraction, and its title gains the hero level once that is
     * known.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Bloodseeker"),
            BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_10);

    /**
     * Sets the default experience field and three boss-event flags; configured stat values replace
     * the attribute defaults on the first server-side m_8107_ call.
     */
    public BloodseekerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = BloodseekerHeroConfig.DEFAULT_EXPERIENCE_REWARD;
        this.bossEvent.m_7003_(true);
        this.bossEvent.m_7005_(false);
        this.bossEvent.m_7006_(false);
    }

    /**
     * Registration-time defaults from the DEFAULT_ constants. Every attribute that setBaseValue or
     * addModifier later touches is registered here; if one were missing, those helpers would
     * silently skip it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, BloodseekerHeroConfig.DEFAULT_MAX_HEALTH)
                .m_22268_(Attributes.f_22279_, BloodseekerHeroConfig.DEFAULT_MOVEMENT_SPEED)
                .m_22268_(Attributes.f_22277_, BloodseekerHeroConfig.DEFAULT_FOLLOW_RANGE)
                .m_22268_(Attributes.f_22281_, BloodseekerHeroConfig.DEFAULT_ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22282_, BloodseekerHeroConfig.DEFAULT_ATTACK_KNOCKBACK)
                .m_22268_(Attributes.f_22278_, BloodseekerHeroConfig.DEFAULT_KNOCKBACK_RESISTANCE)
                .m_22268_(Attributes.f_22284_, BloodseekerHeroConfig.DEFAULT_ARMOR)
                .m_22268_(Attributes.f_22285_, BloodseekerHeroConfig.DEFAULT_ARMOR_TOUGHNESS)
                .m_22268_(Attributes.f_22283_, BloodseekerHeroConfig.DEFAULT_ATTACK_SPEED);
    }

    /**
     * f_21345_ gets the movement and combat goals and f_21346_ the targeting goals. tickThirst can
     * still replace the chosen target through m_6710_.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.10D, false));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.80D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_ || !this.m_6084_()) {
            return;
        }

        // initializeHeroLevel must run before applyConfiguredAttributes, because the attribute
        // formulas use heroLevel and run only once.
        this.initializeHeroLevel();
        this.applyConfiguredAttributes();
        // Health fraction for the bar, e.g. 150 of 300 gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        // The return skips all four ability ticks, so no cooldown advances while the entity is
        // rising.
        if (this.altarEmergenceTicks > 0) {
            this.tickAltarEmergence();
            return;
        }
        this.tickThirst();
        this.tickBloodrage();
        this.tickBloodBath();
        this.tickRupture();
    }

    /**
     * Emergence lasts 60 calls and starts 1.25 below the block center. For example, an altar at
     * (10, 64, -3) gives origin (10.5, 62.75, -2.5) and a final Y of 65.0. The three flags set
     * here are cleared together when the rise ends.
     */
    public void beginAltarEmergence(BlockPos altarPos) {
        this.altarEmergenceDuration = 60;
        this.altarEmergenceTicks = this.altarEmergenceDuration;
        this.altarEmergenceOrigin = new Vec3(altarPos.m_123341_() + 0.5D, altarPos.m_123342_() - 1.25D,
                altarPos.m_123343_() + 0.5D);
        this.m_21557_(true);
        this.m_20331_(true);
        this.m_20242_(true);
        this.m_146884_(this.altarEmergenceOrigin);
    }

    private void tickAltarEmergence() {
        if (!(this.m_9236_() instanceof ServerLevel server) || this.altarEmergenceOrigin == null) {
            return;
        }

        // Progress runs from 0 toward 1 as the ticks fall, and the smoothstep curve eases both
        // ends. At 30 of 60 ticks left, progress 0.5 eases to 0.5; at 15 left, progress 0.75 eases
        // to 0.84375.
        double progress = 1.0D - ((double)this.altarEmergenceTicks / this.altarEmergenceDuration);
        double easedProgress = progress * progress * (3.0D - 2.0D * progress);
        // The entity rises 2.25 blocks in total, moved from the origin Y toward finalY by the
        // eased fraction.
        double finalY = this.altarEmergenceOrigin.f_82480_ + 2.25D;
        this.m_6034_(this.altarEmergenceOrigin.f_82479_,
                Mth.m_14139_(easedProgress, this.altarEmergenceOrigin.f_82480_, finalY),
                this.altarEmergenceOrigin.f_82481_);
        this.m_20256_(Vec3.f_82478_);

        DustParticleOptions blood = new DustParticleOptions(new Vector3f(0.92F, 0.0F, 0.015F), 1.35F);
        server.m_8767_(blood, this.m_20185_(), this.m_20186_() + 0.9D, this.m_20189_(), 14,
                0.55D, 0.55D, 0.55D, 0.08D);
        server.m_8767_(ParticleTypes.f_123800_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 8,
                0.45D, 0.55D, 0.45D, 0.04D);
        // Every tenth remaining tick adds block particles and a sound. The pitch rises with
        // progress, from 0.65 at the start to about 0.86 when 10 ticks are left.
        if (this.altarEmergenceTicks % 10 == 0) {
            server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_,
                            Blocks.f_50330_.m_49966_()),
                    this.m_20185_(), this.m_20186_() + 0.25D, this.m_20189_(), 18,
                    0.5D, 0.2D, 0.5D, 0.12D);
            server.m_5594_(null, this.m_20183_(), SoundEvents.f_215780_, SoundSource.HOSTILE,
                    1.2F, 0.65F + (float)progress * 0.25F);
        }

        // The last eased step runs with one tick left (progress 59/60), so the position is snapped
        // to finalY exactly before the flags are cleared.
        this.altarEmergenceTicks--;
        if (this.altarEmergenceTicks <= 0) {
            this.m_6034_(this.altarEmergenceOrigin.f_82479_, finalY, this.altarEmergenceOrigin.f_82481_);
            this.m_21557_(false);
            this.m_20331_(false);
            this.m_20242_(false);
            server.m_5594_(null, this.m_20183_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.6F, 0.8F);
            server.m_8767_(ParticleTypes.f_123798_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 45,
                    0.65D, 0.9D, 0.65D, 0.15D);
            // Clearing the origin also stops m_7380_ from writing the emergence coordinates.
            this.altarEmergenceOrigin = null;
        }
    }

    /**
     * Adds the player to the boss bar; m_6452_ is the matching removal.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    /**
     * Runs once per instance, so the flag is set first. Growth bonuses scale with levels above 1;
     * at level 4, growthLevels is 3, so max health is the configured base plus the level-one
     * strength bonus plus three times MAX_HEALTH_PER_LEVEL.
     */
    private void applyConfiguredAttributes() {
        if (this.configAttributesApplied) {
            return;
        }

        this.configAttributesApplied = true;
        float previousMaxHealth = this.m_21233_();
        float previousHealth = this.m_21223_();
        // Level 1 or lower gives no per-level growth.
        int growthLevels = Math.max(0, this.heroLevel - 1);

        this.setBaseValue(Attributes.f_22276_, BloodseekerHeroConfig.MAX_HEALTH.get()
                + BloodseekerLevelingConfig.LEVEL_ONE_STRENGTH_HEALTH_BONUS.get()
                + growthLevels * BloodseekerLevelingConfig.MAX_HEALTH_PER_LEVEL.get());
        this.setBaseValue(Attributes.f_22279_, BloodseekerHeroConfig.MOVEMENT_SPEED.get()
                + BloodseekerLevelingConfig.LEVEL_ONE_AGILITY_MOVEMENT_SPEED_BONUS.get()
                + growthLevels * BloodseekerLevelingConfig.MOVEMENT_SPEED_PER_LEVEL.get());
        this.setBaseValue(Attributes.f_22277_, BloodseekerHeroConfig.FOLLOW_RANGE.get());
        this.setBaseValue(Attributes.f_22281_, BloodseekerHeroConfig.ATTACK_DAMAGE.get()
                + growthLevels * BloodseekerLevelingConfig.ATTACK_DAMAGE_PER_LEVEL.get());
        this.setBaseValue(Attributes.f_22282_, BloodseekerHeroConfig.ATTACK_KNOCKBACK.get());
        this.setBaseValue(Attributes.f_22278_, BloodseekerHeroConfig.KNOCKBACK_RESISTANCE.get());
        this.setBaseValue(Attributes.f_22284_, BloodseekerHeroConfig.ARMOR.get()
                + BloodseekerLevelingConfig.LEVEL_ONE_AGILITY_ARMOR_BONUS.get()
                + growthLevels * BloodseekerLevelingConfig.ARMOR_PER_LEVEL.get());
        this.setBaseValue(Attributes.f_22285_, BloodseekerHeroConfig.ARMOR_TOUGHNESS.get());
        this.setBaseValue(Attributes.f_22283_, BloodseekerHeroConfig.ATTACK_SPEED.get()
                + BloodseekerLevelingConfig.LEVEL_ONE_AGILITY_ATTACK_SPEED_BONUS.get()
                + growthLevels * BloodseekerLevelingConfig.ATTACK_SPEED_PER_LEVEL.get());

        // Keeps the same health fraction across the new maximum, e.g. 20 of 40 before and a new
        // max of 100 gives 50. A zero previous maximum counts as full health.
        float healthRatio = previousMaxHealth > 0.0F ? previousHealth / previousMaxHealth : 1.0F;
        this.m_21153_(Mth.m_14036_(healthRatio * this.m_21233_(), 0.0F, this.m_21233_()));
    }

    /**
     * The level is read once from the shared progression data. It is skipped when a saved
     * HeroLevel already set levelInitialized, so a reloaded entity keeps the level it was spawned
     * with.
     */
    private void initializeHeroLevel() {
        if (this.levelInitialized || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        this.heroLevel = BloodseekerProgressionData.get(serverLevel.m_7654_()).getLevel();
        this.levelInitialized = true;
        this.bossEvent.m_6456_(Component.m_237113_("Bloodseeker — Level " + this.heroLevel));
    }

    /**
     * An attribute with no instance on this entity is ignored.
     */
    private void setBaseValue(Attribute attribute, double value) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null) {
            instance.m_22100_(value);
        }
    }

    /**
     * Rank 0 clears any Thirst bonus on every call. Otherwise the scan runs only when f_19797_ is
     * a multiple of SCAN_INTERVAL_TICKS, and the bonus from the last scan stays in place between
     * scans.
     */
    private void tickThirst() {
        int skillRank = this.getThirstRank();
        if (skillRank == 0) {
            this.setThirstTarget(null);
            return;
        }

        if (this.f_19797_ % BloodseekerThirstConfig.SCAN_INTERVAL_TICKS.get() != 0) {
            return;
        }

        AABB search = this.m_20191_().m_82400_(BloodseekerThirstConfig.DETECTION_RADIUS.get());
        // Only players below full health who pass the m_7500_, m_5833_ and m_6084_ checks count as
        // injured; an empty result clears the bonus below.
        List<Player> injured = this.m_9236_().m_6443_(Player.class, search, player ->
                !player.m_7500_() && !player.m_5833_() && player.m_6084_()
                && player.m_21223_() < player.m_21233_());

        // The critical threshold is in hearts, so it is doubled into health points: 3 hearts means
        // health below 6.0. The 30-tick mark is refreshed on each scan.
        injured.stream()
                .filter(player -> player.m_21223_() < BloodseekerThirstConfig.CRITICAL_HEALTH_HEARTS.get() * 2.0D)
                .forEach(player -> player.m_7292_(new MobEffectInstance(ModEffects.THIRST_MARK.get(), 30, 0,
                        false, true, true)));

        // The most wounded player is chosen by health fraction, not absolute health: 4 of 20 (0.2)
        // wins over 10 of 40 (0.25).
        Player mostWounded = injured.stream()
                .min(Comparator.comparingDouble(player -> player.m_21223_() / player.m_21233_()))
                .orElse(null);
        this.setThirstTarget(mostWounded);

        // Among critical players, the one with the smallest m_20280_ value becomes the attack
        // target, replacing whatever the goals chose.
        Player criticalTarget = injured.stream()
                .filter(player -> player.m_21223_() < BloodseekerThirstConfig.CRITICAL_HEALTH_HEARTS.get() * 2.0D)
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
        if (criticalTarget != null) {
            this.m_6710_(criticalTarget);
        }
    }

    /**
     * The bonus scales linearly with missing health between the minimum and the rank-raised
     * maximum. For example, with a minimum of 0.02, a maximum of 0.08 and a player at 25% health,
     * the bonus is 0.02 + 0.75 * 0.06 = 0.065. The maximum is raised to the minimum if the config
     * puts it lower.
     */
    private void setThirstTarget(@Nullable Player player) {
        boolean active = player != null;
        double newBonus = 0.0D;
        if (player != null) {
            double healthPercentage = Mth.m_14008_(player.m_21223_() / player.m_21233_(), 0.0D, 1.0D);
            double minimum = BloodseekerThirstConfig.MINIMUM_SPEED_BONUS.get();
            double maximum = Math.max(minimum, BloodseekerThirstConfig.MAXIMUM_SPEED_BONUS.get()
                    + (this.getThirstRank() - 1) * BloodseekerLevelingConfig.THIRST_MAX_SPEED_PER_RANK.get());
            newBonus = minimum + (1.0D - healthPercentage) * (maximum - minimum);
        }
        // Skips rebuilding when the state is unchanged and the bonus moved by less than 0.001.
        if (this.thirstActive == active && Math.abs(this.thirstSpeedBonus - newBonus) < 0.001D) {
            return;
        }

        boolean wasActive = this.thirstActive;
        this.thirstActive = active;
        this.thirstSpeedBonus = newBonus;
        // The old modifiers must be removed first, because addModifier leaves an existing id in
        // place and a new bonus value would otherwise never apply.
        this.removeModifier(Attributes.f_22279_, THIRST_SPEED_UUID);
        this.removeModifier(Attributes.f_22277_, THIRST_RANGE_UUID);
        if (active) {
            this.addModifier(Attributes.f_22279_, new AttributeModifier(THIRST_SPEED_UUID,
                    "Bloodseeker thirst speed", this.thirstSpeedBonus, AttributeModifier.Operation.ADDITION));
            this.addModifier(Attributes.f_22277_, new AttributeModifier(THIRST_RANGE_UUID,
                    "Bloodseeker thirst range", BloodseekerThirstConfig.FOLLOW_RANGE_BONUS.get(),
                    AttributeModifier.Operation.ADDITION));
            // The sound plays only on the change from inactive to active, not on each bonus
            // update.
            if (!wasActive) {
                this.m_5496_(SoundEvents.f_215762_, 1.0F, 1.4F);
            }
        }
    }

    /**
     * The duration countdown runs first, and the cooldown keeps counting during an active rage.
     * Once the count passes the cooldown, it keeps growing while there is no target, so Bloodrage
     * fires on the first call that has one. A 12-second cooldown is 240 calls.
     */
    private void tickBloodrage() {
        int skillRank = this.getBloodrageRank();
        if (skillRank == 0) {
            return;
        }

        if (this.bloodrageTicks > 0) {
            this.spawnBloodrageParticles();
            if (--this.bloodrageTicks == 0) {
                this.removeRageModifiers();
            }
        }
        if (++this.bloodrageCooldown < secondsToTicks(BloodseekerBloodrageConfig.COOLDOWN_SECONDS.get())
                || this.m_5448_() == null) {
            return;
        }

        this.bloodrageCooldown = 0;
        this.bloodrageTicks = secondsToTicks(BloodseekerBloodrageConfig.DURATION_SECONDS.get());
        // Any rage modifiers still present are removed so the new values apply; each bonus is the
        // rank-1 value plus (rank - 1) times the per-rank step.
        this.removeRageModifiers();
        this.addModifier(Attributes.f_22283_, new AttributeModifier(RAGE_ATTACK_SPEED_UUID,
                "Bloodrage attack speed", BloodseekerBloodrageConfig.ATTACK_SPEED_BONUS.get()
                + (skillRank - 1) * BloodseekerLevelingConfig.BLOODRAGE_ATTACK_SPEED_PER_RANK.get(),
                AttributeModifier.Operation.ADDITION));
        this.addModifier(Attributes.f_22281_, new AttributeModifier(RAGE_DAMAGE_UUID,
                "Bloodrage attack damage", BloodseekerBloodrageConfig.ATTACK_DAMAGE_BONUS.get()
                + (skillRank - 1) * BloodseekerLevelingConfig.BLOODRAGE_ATTACK_DAMAGE_PER_RANK.get(),
                AttributeModifier.Operation.ADDITION));
        this.addModifier(Attributes.f_22279_, new AttributeModifier(RAGE_SPEED_UUID,
                "Bloodrage movement speed", BloodseekerBloodrageConfig.MOVEMENT_SPEED_BONUS.get()
                + (skillRank - 1) * BloodseekerLevelingConfig.BLOODRAGE_MOVEMENT_SPEED_PER_RANK.get(),
                AttributeModifier.Operation.ADDITION));
        this.m_5496_(SoundEvents.f_12363_, 1.0F, 1.35F);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123798_, this.m_20185_(), this.m_20186_() + 1.0D,
                    this.m_20189_(), 30, 0.5D, 0.8D, 0.5D, 0.2D);
        }
    }

    /**
     * Runs on even f_19797_ values only. The side vector (-z, 0, x) is the yaw direction turned 90
     * degrees in the horizontal plane, which puts one puff 0.52 blocks to each side at hand
     * height.
     */
    private void spawnBloodrageParticles() {
        if (!(this.m_9236_() instanceof ServerLevel server) || this.f_19797_ % 2 != 0) {
            return;
        }

        Vec3 forward = Vec3.m_82498_(0.0F, this.m_146908_());
        Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 handCenter = this.m_20182_().m_82549_(forward.m_82490_(0.15D)).m_82520_(0.0D, 0.85D, 0.0D);
        for (double direction : new double[] { -1.0D, 1.0D }) {
            Vec3 hand = handCenter.m_82549_(side.m_82490_(direction * 0.52D));
            server.m_8767_(ParticleTypes.f_123800_, hand.f_82479_, hand.f_82480_, hand.f_82481_, 4,
                        0.09D, 0.18D, 0.09D, 0.02D);
                server.m_8767_(new DustParticleOptions(new Vector3f(0.75F, 0.0F, 0.015F), 0.9F),
                        hand.f_82479_, hand.f_82480_, hand.f_82481_, 2, 0.08D, 0.12D, 0.08D, 0.01D);
        }
    }

    /**
     * While a blast is pending, the method returns early, so unlike Bloodrage the cooldown does
     * not count during the delay.
     */
    private void tickBloodBath() {
        int skillRank = this.getBloodRiteRank();
        if (skillRank == 0) {
            return;
        }

        // The telegraph runs before the decrement, so the first telegraph call sees the full delay
        // and shows the smallest eye.
        if (this.bloodBathDelay > 0) {
            this.telegraphBloodBath();
            if (--this.bloodBathDelay == 0) {
                this.explodeBloodBath();
            }
            return;
        }
        if (++this.bloodBathCooldown < secondsToTicks(BloodseekerBloodRiteConfig.COOLDOWN_SECONDS.get())
                || this.m_5448_() == null) {
            return;
        }

        LivingEntity target = this.m_5448_();
        this.bloodBathCooldown = 0;
        // The blast lands where the target stood at cast time, not where it is when the delay
        // ends; a 2.6-second delay is 52 calls.
        this.bloodBathDelay = secondsToTicks(BloodseekerBloodRiteConfig.DELAY_SECONDS.get());
        this.bloodBathCenter = target.m_20182_();
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11867_, SoundSource.HOSTILE,
                1.2F, 0.65F);
    }

    /**
     * Runs on even f_19797_ values. The eye scale grows from 0.25 to 5.0 over the delay: with 40
     * total and 10 left, progress is 0.75 and the scale is 3.8125. One eye is drawn at ground
     * level and one 8 blocks up, plus a 64-point ring at RADIUS.
     */
    private void telegraphBloodBath() {
        if (!(this.m_9236_() instanceof ServerLevel server) || this.bloodBathCenter == null
                || this.f_19797_ % 2 != 0) {
            return;
        }

        DustParticleOptions red = new DustParticleOptions(new Vector3f(0.85F, 0.0F, 0.025F), 1.35F);
        double progress = 1.0D - ((double)this.bloodBathDelay
                / secondsToTicks(BloodseekerBloodRiteConfig.DELAY_SECONDS.get()));
        double scale = 0.25D + progress * 4.75D;
        this.renderBloodRiteEye(server, red, this.bloodBathCenter.f_82480_ + 0.12D, scale);
        this.renderBloodRiteEye(server, red, this.bloodBathCenter.f_82480_ + 8.0D, scale);
        for (int i = 0; i < 64; i++) {
            double angle = Math.PI * 2.0D * i / 64.0D;
            server.m_8767_(red, this.bloodBathCenter.f_82479_
                    + Math.cos(angle) * BloodseekerBloodRiteConfig.RADIUS.get(), this.bloodBathCenter.f_82480_ + 0.12D,
                        this.bloodBathCenter.f_82481_ + Math.sin(angle) * BloodseekerBloodRiteConfig.RADIUS.get(), 1,
                    0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Requires a non-null bloodBathCenter, which the caller checks. Each lid point sits at
     * sin(acos|x|), which is sqrt(1 - x^2), times 0.42 * scale, mirrored on both sides. At xUnit 0
     * the lids are widest and at ±1 they meet. The 20-point inner ellipse spans 0.72 * scale by
     * 0.25 * scale.
     */
    private void renderBloodRiteEye(ServerLevel server, DustParticleOptions red, double eyeY, double scale) {
        for (int i = 0; i < 64; i++) {
            double xUnit = -1.0D + (2.0D * i / 63.0D);
            double lid = Math.sin(Math.acos(Math.min(1.0D, Math.abs(xUnit))));
            double x = this.bloodBathCenter.f_82479_ + xUnit * scale;
            double zOffset = lid * scale * 0.42D;
            server.m_8767_(red, x, eyeY, this.bloodBathCenter.f_82481_ + zOffset, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            server.m_8767_(red, x, eyeY, this.bloodBathCenter.f_82481_ - zOffset, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        for (int i = 0; i < 20; i++) {
            double angle = Math.PI * 2.0D * i / 20.0D;
            server.m_8767_(red, this.bloodBathCenter.f_82479_ + Math.cos(angle) * scale * 0.72D,
                    eyeY, this.bloodBathCenter.f_82481_ + Math.sin(angle) * scale * 0.25D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * The square root of the random fraction spreads the 90 columns evenly over the disc area
     * rather than bunching them at the center. Each column drops from 13 blocks above the center
     * in 0.65 steps, about 21 particles.
     */
    private void explodeBloodBath() {
        if (this.bloodBathCenter == null) {
            return;
        }

        this.m_9236_().m_5594_(null, BlockPos.m_274446_(this.bloodBathCenter),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0F, 0.75F);
        if (this.m_9236_() instanceof ServerLevel server) {
            DustParticleOptions blood = new DustParticleOptions(new Vector3f(0.90F, 0.0F, 0.015F), 1.40F);
            for (int column = 0; column < 90; column++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
                double radius = Math.sqrt(this.f_19796_.m_188500_())
                        * BloodseekerBloodRiteConfig.RADIUS.get();
                double x = this.bloodBathCenter.f_82479_ + Math.cos(angle) * radius;
                double z = this.bloodBathCenter.f_82481_ + Math.sin(angle) * radius;
                for (double y = this.bloodBathCenter.f_82480_ + 13.0D; y >= this.bloodBathCenter.f_82480_; y -= 0.65D) {
                    server.m_8767_(blood, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }
            }
            server.m_8767_(ParticleTypes.f_123813_, this.bloodBathCenter.f_82479_,
                    this.bloodBathCenter.f_82480_ + 0.2D, this.bloodBathCenter.f_82481_, 30,
                    6.0D, 0.25D, 6.0D, 0.12D);
        }
        double radius = BloodseekerBloodRiteConfig.RADIUS.get();
        // The box reaches RADIUS sideways and 3 blocks up and down; the XZ distance check then
        // trims its corners. With radius 6, a player at dx 5, dz 4 has 41 > 36 and is not hit.
        AABB area = new AABB(this.bloodBathCenter, this.bloodBathCenter).m_82377_(radius, 3.0D, radius);
        for (Player player : this.m_9236_().m_6443_(Player.class, area, candidate ->
                !candidate.m_7500_() && !candidate.m_5833_())) {
            double dx = player.m_20185_() - this.bloodBathCenter.f_82479_;
            double dz = player.m_20189_() - this.bloodBathCenter.f_82481_;
            if (dx * dx + dz * dz <= radius * radius) {
                // Damage is given in hearts and doubled into health points: 3 hearts at rank 1
                // deals 6.0, and each higher rank adds its per-rank hearts before doubling.
                player.m_6469_(this.m_269291_().m_269333_(this),
                        (float) ((BloodseekerBloodRiteConfig.DAMAGE_HEARTS.get()
                                + (this.getBloodRiteRank() - 1)
                                * BloodseekerLevelingConfig.BLOOD_RITE_DAMAGE_HEARTS_PER_RANK.get()) * 2.0D));
                player.m_147207_(new MobEffectInstance(ModEffects.BLOOD_BATH_SLOWNESS.get(),
                        secondsToTicks(BloodseekerBloodRiteConfig.SLOW_DURATION_SECONDS.get()
                                + (this.getBloodRiteRank() - 1)
                                * BloodseekerLevelingConfig.BLOOD_RITE_SLOW_DURATION_PER_RANK.get()), 0,
                        false, true, true), this);
            }
        }
        this.bloodBathCenter = null;
    }

    /**
     * Each rank shortens the cooldown, with a floor of 0.05 seconds, which secondsToTicks turns
     * into 1 call. For example, 20 seconds minus 2 ranks of 3 is 14 seconds, or 280 calls.
     */
    private void tickRupture() {
        int skillRank = this.getRuptureRank();
        if (skillRank == 0) {
            return;
        }

        double cooldown = Math.max(0.05D, BloodseekerRuptureConfig.COOLDOWN_SECONDS.get()
                - (skillRank - 1) * BloodseekerLevelingConfig.RUPTURE_COOLDOWN_REDUCTION_PER_RANK.get());
        if (++this.ruptureCooldown < secondsToTicks(cooldown) || this.m_5448_() == null) {
            return;
        }

        LivingEntity target = this.m_5448_();
        // A non-player target, or one that fails the m_7500_ or m_5833_ check, leaves the counter
        // unreset, so Rupture fires as soon as a valid player is targeted.
        if (!(target instanceof Player player) || player.m_7500_() || player.m_5833_()) {
            return;
        }

        this.ruptureCooldown = 0;
        // The effect amplifier is rank - 1, so rank 1 applies amplifier 0, and the duration grows
        // by the per-rank seconds.
        player.m_147207_(new MobEffectInstance(ModEffects.RUPTURE.get(),
                secondsToTicks(BloodseekerRuptureConfig.DURATION_SECONDS.get()
                        + (skillRank - 1) * BloodseekerLevelingConfig.RUPTURE_DURATION_PER_RANK.get()),
                skillRank - 1, false, true, true), this);
        this.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE,
                0.8F, 1.8F);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123801_, player.m_20185_(), player.m_20186_() + 1.0D,
                    player.m_20189_(), 60, 0.45D, 0.8D, 0.45D, 0.05D);
        }
    }

    /**
     * Used both when the rage ends and before a new rage applies fresh values.
     */
    private void removeRageModifiers() {
        this.removeModifier(Attributes.f_22283_, RAGE_ATTACK_SPEED_UUID);
        this.removeModifier(Attributes.f_22281_, RAGE_DAMAGE_UUID);
        this.removeModifier(Attributes.f_22279_, RAGE_SPEED_UUID);
    }

    /**
     * An id already on the attribute is left as is; to change a value, the caller removes it
     * first.
     */
    private void addModifier(Attribute attribute, AttributeModifier modifier) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null && instance.m_22111_(modifier.m_22209_()) == null) {
            instance.m_22125_(modifier);
        }
    }

    private void removeModifier(Attribute attribute, UUID id) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null) {
            instance.m_22120_(id);
        }
    }

    /**
     * When ModList reports the integration mod loaded, two independent rolls run and the vanilla
     * fallbacks are skipped; otherwise three independent vanilla rolls run.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        if (ModList.get().isLoaded("dota2items")) {
            this.dropIntegratedItem("blade_of_attack", 0.30F);
            this.dropIntegratedItem("claymore", 0.10F);
            return;
        }

        this.dropVanillaFallback(Items.f_42383_, 1, 1, 0.10F);
        this.dropVanillaFallback(Items.f_42416_, 1, 3, 0.50F);
        this.dropVanillaFallback(Items.f_42451_, 3, 5, 0.75F);
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (!this.progressionAwarded && !this.m_9236_().f_46443_
                && source.m_7639_() instanceof Player
                && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.progressionAwarded = true;
            int nextLevel = BloodseekerProgressionData.get(serverLevel.m_7654_()).advance();
            serverLevel.m_7654_().m_6846_().m_240416_(
                    Component.m_237113_("Bloodseeker progression advanced to level " + nextLevel + "."), false);
        }
        super.m_6667_(source);
    }

    /**
     * The item comes from the item registry under the given path; the roll drops it when m_188501_
     * is below chance.
     */
    private void dropIntegratedItem(String path, float chance) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("dota2items", path));
        if (item == null || this.f_19796_.m_188501_() >= chance) {
            return;
        }

        this.m_19983_(new ItemStack(item));
    }

    /**
     * An item drops when the roll is below chance. The count adds minimum to m_188503_ called with
     * a bound of maximum - minimum + 1, which is 3 for the 3..5 range.
     */
    private void dropVanillaFallback(Item item, int minimum, int maximum, float chance) {
        if (this.f_19796_.m_188501_() >= chance) {
            return;
        }

        int count = minimum + this.f_19796_.m_188503_(maximum - minimum + 1);
        if (count > 0) {
            this.m_19983_(new ItemStack(item, count));
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11956_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11961_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11960_;
    }

    /**
     * Experience scales with level like the stats do: at level 5, four times EXPERIENCE_PER_LEVEL
     * is added to the base and the level-one bonus.
     */
    @Override
    public int m_213860_() {
        return BloodseekerHeroConfig.EXPERIENCE_REWARD.get()
                + BloodseekerLevelingConfig.LEVEL_ONE_INTELLIGENCE_EXPERIENCE_BONUS.get()
                + Math.max(0, this.heroLevel - 1) * BloodseekerLevelingConfig.EXPERIENCE_PER_LEVEL.get();
    }

    /**
     * Saves the timers, level, award flag and emergence state; configAttributesApplied and the
     * Thirst fields are left out.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BloodrageCooldown", this.bloodrageCooldown);
        tag.m_128405_("BloodrageTicks", this.bloodrageTicks);
        tag.m_128405_("BloodBathCooldown", this.bloodBathCooldown);
        tag.m_128405_("BloodBathDelay", this.bloodBathDelay);
        tag.m_128405_("RuptureCooldown", this.ruptureCooldown);
        tag.m_128405_("HeroLevel", this.heroLevel);
        tag.m_128379_("ProgressionAwarded", this.progressionAwarded);
        tag.m_128405_("AltarEmergenceTicks", this.altarEmergenceTicks);
        tag.m_128405_("AltarEmergenceDuration", this.altarEmergenceDuration);
        // The coordinates are written only when a point exists, so m_7378_ can restore null by
        // checking for the X key.
        if (this.altarEmergenceOrigin != null) {
            tag.m_128347_("AltarEmergenceX", this.altarEmergenceOrigin.f_82479_);
            tag.m_128347_("AltarEmergenceY", this.altarEmergenceOrigin.f_82480_);
            tag.m_128347_("AltarEmergenceZ", this.altarEmergenceOrigin.f_82481_);
        }
        if (this.bloodBathCenter != null) {
            tag.m_128347_("BloodBathX", this.bloodBathCenter.f_82479_);
            tag.m_128347_("BloodBathY", this.bloodBathCenter.f_82480_);
            tag.m_128347_("BloodBathZ", this.bloodBathCenter.f_82481_);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The Thirst state is not saved, so its saved modifiers are dropped for the next scan to
        // rebuild; the Bloodrage modifiers stay for the saved BloodrageTicks.
        this.removeModifier(Attributes.f_22279_, THIRST_SPEED_UUID);
        this.removeModifier(Attributes.f_22277_, THIRST_RANGE_UUID);
        this.bloodrageCooldown = tag.m_128451_("BloodrageCooldown");
        this.bloodrageTicks = tag.m_128451_("BloodrageTicks");
        this.bloodBathCooldown = tag.m_128451_("BloodBathCooldown");
        this.bloodBathDelay = tag.m_128451_("BloodBathDelay");
        this.ruptureCooldown = tag.m_128451_("RuptureCooldown");
        // The level is raised to at least 1 and marked initialized, so the shared progression is
        // not read again. Without the key, initializeHeroLevel reads the shared level on the next
        // server call.
        if (tag.m_128441_("HeroLevel")) {
            this.heroLevel = Math.max(1, tag.m_128451_("HeroLevel"));
            this.levelInitialized = true;
            this.bossEvent.m_6456_(Component.m_237113_("Bloodseeker — Level " + this.heroLevel));
        }
        this.progressionAwarded = tag.m_128471_("ProgressionAwarded");
        this.altarEmergenceTicks = tag.m_128451_("AltarEmergenceTicks");
        this.altarEmergenceDuration = tag.m_128451_("AltarEmergenceDuration");
        if (tag.m_128441_("AltarEmergenceX")) {
            this.altarEmergenceOrigin = new Vec3(tag.m_128459_("AltarEmergenceX"),
                    tag.m_128459_("AltarEmergenceY"), tag.m_128459_("AltarEmergenceZ"));
            // The three flags are restored from the remaining ticks, so an emergence that had
            // finished leaves them cleared.
            this.m_21557_(this.altarEmergenceTicks > 0);
            this.m_20331_(this.altarEmergenceTicks > 0);
            this.m_20242_(this.altarEmergenceTicks > 0);
        }
        if (tag.m_128441_("BloodBathX")) {
            this.bloodBathCenter = new Vec3(tag.m_128459_("BloodBathX"), tag.m_128459_("BloodBathY"),
                    tag.m_128459_("BloodBathZ"));
        }
    }

    /**
     * Four unlock levels give ranks 0 to 4; Rupture passes three and tops out at 3.
     */
    private int getBloodrageRank() {
        return rankForLevels(BloodseekerLevelingConfig.BLOODRAGE_RANK_1_LEVEL.get(),
                BloodseekerLevelingConfig.BLOODRAGE_RANK_2_LEVEL.get(),
                BloodseekerLevelingConfig.BLOODRAGE_RANK_3_LEVEL.get(),
                BloodseekerLevelingConfig.BLOODRAGE_RANK_4_LEVEL.get());
    }

    private int getThirstRank() {
        return rankForLevels(BloodseekerLevelingConfig.THIRST_RANK_1_LEVEL.get(),
                BloodseekerLevelingConfig.THIRST_RANK_2_LEVEL.get(),
                BloodseekerLevelingConfig.THIRST_RANK_3_LEVEL.get(),
                BloodseekerLevelingConfig.THIRST_RANK_4_LEVEL.get());
    }

    private int getBloodRiteRank() {
        return rankForLevels(BloodseekerLevelingConfig.BLOOD_RITE_RANK_1_LEVEL.get(),
                BloodseekerLevelingConfig.BLOOD_RITE_RANK_2_LEVEL.get(),
                BloodseekerLevelingConfig.BLOOD_RITE_RANK_3_LEVEL.get(),
                BloodseekerLevelingConfig.BLOOD_RITE_RANK_4_LEVEL.get());
    }

    private int getRuptureRank() {
        return rankForLevels(BloodseekerLevelingConfig.RUPTURE_RANK_1_LEVEL.get(),
                BloodseekerLevelingConfig.RUPTURE_RANK_2_LEVEL.get(),
                BloodseekerLevelingConfig.RUPTURE_RANK_3_LEVEL.get());
    }

    /**
     * Counts how many unlock levels heroLevel has reached, so their order does not matter. Level 5
     * against 1, 3, 5, 7 gives rank 3.
     */
    private int rankForLevels(int... unlockLevels) {
        int rank = 0;
        for (int unlockLevel : unlockLevels) {
            if (this.heroLevel >= unlockLevel) {
                rank++;
            }
        }
        return rank;
    }

    /**
     * Rounds at 20 ticks per second with a minimum of 1, so 0.05 seconds gives 1 and 2.6 seconds
     * gives 52. A zero or negative config value still yields 1, and no cooldown or duration
     * reaches zero ticks.
     */
    private static int secondsToTicks(double seconds) {
        return Math.max(1, (int)Math.round(seconds * 20.0D));
    }
}
