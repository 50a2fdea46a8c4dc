/*
 * Runs a hostile boss mob that levels up across spawns and has four abilities: a hook that pulls,
 * an aura of damage, a channel that holds and drains one target, and stacks that add health, armor
 * and size. Each server-side call of m_8107_ reads the hero level once from the shared
 * PudgeProgressionData and then rebuilds base attributes once. It then updates the boss bar,
 * counts down cooldowns, may switch target and pulses the aura. Last, it either continues a
 * running channel or tries to start one before trying the hook. Ability ranks come from
 * PudgeLevelingConfig.rank on the hero level, and rank 0 turns that ability off. Stacks sit in
 * synced entity data; everything else is server-side fields, some of which are saved to NBT.
 */
package com.evmetix.dota2heroes.entity.pudge;

import com.evmetix.dota2heroes.config.pudge.PudgeHeroConfig;
import com.evmetix.dota2heroes.config.pudge.PudgeLevelingConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeDismemberConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeFleshHeapConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeMeatHookConfig;
import com.evmetix.dota2heroes.config.pudge.skills.PudgeRotConfig;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.world.pudge.PudgeProgressionData;

import javax.annotation.Nullable;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public final class PudgeEntity extends Monster
{
    /**
     * Stack count, kept in synced data rather than a plain field so that sizing through
     * getMeatShieldScale and m_6972_ can read it on both sides; m_8097_ registers it at 0.
     */
    private static final EntityDataAccessor<Integer> MEAT_SHIELD_STACKS = SynchedEntityData.m_135353_(
        PudgeEntity.class,
        EntityDataSerializers.f_135028_
    );

    /**
     * Players join in m_6457_ and leave in m_6452_; progress is set to the health fraction on each
     * server-side call, and the name is rewritten with level and stack count.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
        Component.m_237113_("Pudge"),
        BossEvent.BossBarColor.GREEN,
        BossEvent.BossBarOverlay.NOTCHED_10
    );

    /**
     * Stays 1 until initializeLevel reads the shared progression; loading clamps it to at least 1.
     */
    private int heroLevel = 1;
    /**
     * Saved, so a reloaded entity keeps its stored level instead of re-reading a progression that
     * may have advanced since it spawned.
     */
    private boolean levelInitialized;
    /**
     * Not saved and cleared on load, so base values are rebuilt from the current config after a
     * reload, and health is refilled as part of that.
     */
    private boolean attributesApplied;
    /**
     * Makes the progression advance happen at most once per entity, however many times m_7472_
     * runs.
     */
    private boolean progressionAwarded;

    /**
     * Remaining ticks before the hook may fire again; tryMeatHook sets it to COOLDOWN_SECONDS
     * times 20.
     */
    private int hookCooldown;
    private int dismemberCooldown;
    /**
     * Above zero while a channel runs; m_8107_ then skips both ability starts and only ticks the
     * channel.
     */
    private int dismemberTicks;
    /**
     * Refreshed to 60 while the target is near and counted down otherwise, so the aura keeps
     * running for 60 ticks after the target leaves.
     */
    private int rotActiveTicks;
    /**
     * The entity held by the channel; null when no channel runs. It is not saved, which the load
     * path relies on to end a restored channel.
     */
    @Nullable
    private LivingEntity dismemberTarget;

    public PudgeEntity(EntityType<? extends Monster> entityType, Level level)
    {
        super(entityType, level);
        // m_213860_ computes the reward from live config and level instead of reading this field.
        this.f_21364_ = PudgeHeroConfig.DEFAULT_EXPERIENCE_REWARD;
        this.bossEvent.m_7003_(true);
    }

    /**
     * Of these eight values, f_22276_, f_22279_, f_22277_, f_22281_ and f_22284_ are overwritten
     * by applyAttributes on the first server tick; f_22285_, f_22278_ and f_22282_ keep the
     * literals set here.
     */
    public static AttributeSupplier.Builder createAttributes()
    {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, PudgeHeroConfig.DEFAULT_MAX_HEALTH)
            .m_22268_(Attributes.f_22279_, PudgeHeroConfig.DEFAULT_MOVEMENT_SPEED)
            .m_22268_(Attributes.f_22277_, PudgeHeroConfig.DEFAULT_FOLLOW_RANGE)
            .m_22268_(Attributes.f_22281_, PudgeHeroConfig.DEFAULT_ATTACK_DAMAGE)
            .m_22268_(Attributes.f_22284_, 8.0D)
            .m_22268_(Attributes.f_22285_, 5.0D)
            .m_22268_(Attributes.f_22278_, 0.85D)
            .m_22268_(Attributes.f_22282_, 1.2D);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // Must be defined before any getMeatShieldStacks call, because that method reads this
        // entry directly.
        this.f_19804_.m_135372_(MEAT_SHIELD_STACKS, 0);
    }

    @Override
    protected void m_8099_()
    {
        // Movement goals: melee sits just below floating, and strolling and looking only run when
        // no higher goal claims control.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.65D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 14.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target goals: retaliation comes first, then players, then any mob except this entity and
        // other PudgeEntity instances; selectRandomVictim can still replace whatever these choose.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(
            3,
            new NearestAttackableTargetGoal<>(
                this,
                Mob.class,
                1,
                true,
                false,
                mob -> mob != this && !(mob instanceof PudgeEntity)
            )
        );
    }

    @Override
    public void m_8107_()
    {
        super.m_8107_();
        // All ability state is server-only, and a dead entity must not keep pulling or damaging
        // others.
        if (this.m_9236_().f_46443_ || !this.m_6084_())
        {
            return;
        }

        // Must run before applyAttributes, whose growth term depends on heroLevel.
        this.initializeLevel();
        this.applyAttributes();
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        if (this.hookCooldown > 0)
        {
            this.hookCooldown--;
        }
        if (this.dismemberCooldown > 0)
        {
            this.dismemberCooldown--;
        }

        // Choosing the victim first means the aura, channel and hook all act on this tick's
        // target.
        this.selectRandomVictim();
        this.tickRot();
        // While a channel is running, no new channel or hook starts; the return leaves the held
        // target to tickDismember alone.
        if (this.dismemberTicks > 0)
        {
            this.tickDismember();
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_())
        {
            // The channel has priority. tryDismember returns true only when a channel actually
            // starts, so the hook is tried only on ticks when no channel began.
            if (this.tryDismember(target))
            {
                return;
            }
            this.tryMeatHook(target);
        }
    }

    private void initializeLevel()
    {
        // Runs once: after a load with LevelInitialized true, the saved level stays even if the
        // progression has moved on.
        if (this.levelInitialized || !(this.m_9236_() instanceof ServerLevel serverLevel))
        {
            return;
        }
        this.heroLevel = PudgeProgressionData.get(serverLevel.m_7654_()).getLevel();
        this.levelInitialized = true;
        this.bossEvent.m_6456_(Component.m_237113_("Pudge \u2014 Level " + this.heroLevel));
    }

    /**
     * Sets each base value from config plus per-level growth, and health and armor also get
     * per-stack terms. With MAX_HEALTH 200, HEALTH_PER_LEVEL 20 and HEALTH_PER_STACK 10, level 4
     * with 2 stacks gives growth 3 and 200 + 60 + 20 = 280.
     */
    private void applyAttributes()
    {
        if (this.attributesApplied)
        {
            return;
        }
        // The flag is set before the work, so this runs once per load of the entity and never
        // again while it lives.
        this.attributesApplied = true;
        int growth = Math.max(0, this.heroLevel - 1);

        this.setBase(
            Attributes.f_22276_,
            PudgeHeroConfig.MAX_HEALTH.get()
                + growth * PudgeLevelingConfig.HEALTH_PER_LEVEL.get()
                + this.getMeatShieldStacks() * PudgeFleshHeapConfig.HEALTH_PER_STACK.get()
        );
        this.setBase(Attributes.f_22279_, PudgeHeroConfig.MOVEMENT_SPEED.get());
        this.setBase(Attributes.f_22277_, PudgeHeroConfig.FOLLOW_RANGE.get());
        this.setBase(
            Attributes.f_22281_,
            PudgeHeroConfig.ATTACK_DAMAGE.get() + growth * PudgeLevelingConfig.DAMAGE_PER_LEVEL.get()
        );
        this.setBase(
            Attributes.f_22284_,
            PudgeHeroConfig.ARMOR.get()
                + growth * PudgeLevelingConfig.ARMOR_PER_LEVEL.get()
                + this.getMeatShieldStacks() * PudgeFleshHeapConfig.ARMOR_PER_STACK.get()
        );
        // Refills health to the new maximum, including after every reload.
        this.m_21153_(this.m_21233_());
    }

    /**
     * Keeps a live target except on ticks where f_19797_ is a multiple of 80, when it rerolls
     * among everything in range. With no target, or a dead one, it picks on every tick. An empty
     * list leaves the target unchanged, and the random pick may choose the same entity again.
     */
    private void selectRandomVictim()
    {
        LivingEntity current = this.m_5448_();
        if (current != null
            && current.m_6084_()
            && this.f_19797_ % 80 != 0)
        {
            return;
        }

        double range = PudgeHeroConfig.FOLLOW_RANGE.get();
        // The search box is the bounding box grown by the follow range on each axis, so it is a
        // box and not a sphere. Other PudgeEntity instances are excluded, and players count only
        // when m_7500_ and m_5833_ are both false.
        var victims = this.m_9236_().m_6443_(
            LivingEntity.class,
            this.m_20191_().m_82400_(range),
            entity -> entity != this
                && entity.m_6084_()
                && !(entity instanceof PudgeEntity)
                && (entity instanceof Mob
                    || entity instanceof Player player
                        && !player.m_7500_()
                        && !player.m_5833_())
        );
        if (!victims.isEmpty())
        {
            this.m_6710_(victims.get(this.f_19796_.m_188503_(victims.size())));
        }
    }

    private void setBase(Attribute attribute, double value)
    {
        // An entity without the attribute is skipped silently instead of failing.
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null)
        {
            instance.m_22100_(value);
        }
    }

    /**
     * Fires only when the rank is above 0, the cooldown is 0, the squared distance is between 16
     * (4 blocks) and range squared, and m_142582_ passes. Closer targets are left to melee and the
     * channel.
     */
    private void tryMeatHook(LivingEntity target)
    {
        int rank = PudgeLevelingConfig.rank(this.heroLevel, PudgeLevelingConfig.HOOK_LEVELS);
        double range = PudgeMeatHookConfig.RANGE.get();
        if (rank == 0
            || this.hookCooldown > 0
            || this.m_20280_(target) < 16.0D
            || this.m_20280_(target) > range * range
            || !this.m_142582_(target))
        {
            return;
        }

        // The cooldown starts as soon as the hook is thrown, whether or not it hits anything.
        this.hookCooldown = PudgeMeatHookConfig.COOLDOWN_SECONDS.get() * 20;
        Vec3 start = this.m_146892_().m_82520_(0.0D, -0.25D, 0.0D);
        Vec3 end = target.m_20191_().m_82399_();
        // Something nearer along the line can take the hook in place of the aimed target.
        LivingEntity hook = this.findHookTarget(start, end, target);
        this.spawnHookChain(start, hook == null ? end : hook.m_20191_().m_82399_());
        this.m_9236_().m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_11745_,
            SoundSource.HOSTILE,
            1.6F,
            0.7F
        );
        // On a miss, the cooldown, chain and sound are still spent.
        if (hook == null)
        {
            return;
        }

        // Damage is in hearts and is doubled to health points: with 5 hearts and 2 per rank, rank
        // 3 gives (5 + 4) × 2 = 18.
        float damage = (float)((PudgeMeatHookConfig.DAMAGE_HEARTS.get()
            + (rank - 1) * PudgeMeatHookConfig.DAMAGE_PER_RANK.get()) * 2.0D);
        hook.m_6469_(this.m_269291_().m_269333_(this), damage);
        // The pull is normalised in 3D and only its horizontal parts are used, with vertical speed
        // fixed at 0.45, so a target above or below is pulled horizontally slower than 1.65.
        Vec3 pull = this.m_20182_().m_82546_(hook.m_20182_()).m_82541_().m_82490_(1.65D);
        hook.m_20334_(pull.f_82479_, 0.45D, pull.f_82481_);
        hook.f_19864_ = true;
    }

    @Nullable
    private LivingEntity findHookTarget(Vec3 start, Vec3 end, LivingEntity intended)
    {
        AABB corridor = new AABB(start, end).m_82400_(1.0D);
        var candidates = this.m_9236_().m_6443_(
            LivingEntity.class,
            corridor,
            entity -> entity != this && entity.m_6084_()
        );
        Vec3 direction = end.m_82546_(start);
        double length = direction.m_82553_();
        // A near-zero line cannot be normalised, so the hook misses, even at the aimed target.
        if (length < 0.01D)
        {
            return null;
        }

        Vec3 normalized = direction.m_82490_(1.0D / length);
        LivingEntity best = null;
        // Starts past the segment end, so any candidate whose projection lies on the segment beats
        // it.
        double bestDistance = length + 1.0D;
        for (LivingEntity candidate : candidates)
        {
            Vec3 relative = candidate.m_20191_().m_82399_().m_82546_(start);
            double along = relative.m_82526_(normalized);
            if (along < 0.0D || along > length)
            {
                continue;
            }
            double side = relative.m_82546_(normalized.m_82490_(along)).m_82553_();
            if (side <= candidate.m_20205_() * 0.5D + 0.75D && along < bestDistance)
            {
                best = candidate;
                bestDistance = along;
            }
        }
        return best == null && intended.m_6084_() ? intended : best;
    }

    private void spawnHookChain(Vec3 start, Vec3 end)
    {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel))
        {
            return;
        }

        Vec3 delta = end.m_82546_(start);
        // The segment count is m_14165_ of three times the length, but never below 2. The loop
        // includes both 0 and points, so both ends get a dust particle.
        int points = Math.max(2, Mth.m_14165_(delta.m_82553_() * 3.0D));
        for (int i = 0; i <= points; i++)
        {
            Vec3 p = start.m_82549_(delta.m_82490_((double)i / points));
            serverLevel.m_8767_(
                new DustParticleOptions(new Vector3f(0.32F, 0.30F, 0.27F), 1.1F),
                p.f_82479_,
                p.f_82480_,
                p.f_82481_,
                1,
                0.0D,
                0.0D,
                0.0D,
                0.0D
            );
        }
        // A burst of 18 particles marks where the hook landed or stopped.
        serverLevel.m_8767_(ParticleTypes.f_123797_, end.f_82479_, end.f_82480_, end.f_82481_, 18, 0.35D, 0.45D, 0.35D, 0.1D);
    }

    private void tickRot()
    {
        int rank = PudgeLevelingConfig.rank(this.heroLevel, PudgeLevelingConfig.ROT_LEVELS);
        LivingEntity target = this.m_5448_();
        // With rank 0 the method returns before touching rotActiveTicks, so the countdown freezes.
        if (rank == 0)
        {
            return;
        }

        double radius = PudgeRotConfig.RADIUS.get();
        // Activation uses radius + 2 so the aura starts before the target is inside it: a radius
        // of 3 triggers within 5 blocks (squared distance 25).
        if (target != null
            && target.m_6084_()
            && this.m_20280_(target) <= Math.pow(radius + 2.0D, 2.0D))
        {
            this.rotActiveTicks = 60;
        }
        else if (this.rotActiveTicks > 0)
        {
            this.rotActiveTicks--;
        }
        if (this.rotActiveTicks <= 0)
        {
            return;
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel)
        {
            serverLevel.m_8767_(
                new DustParticleOptions(new Vector3f(0.25F, 0.62F, 0.04F), 1.45F),
                this.m_20185_(),
                this.m_20186_() + 0.85D,
                this.m_20189_(),
                24,
                radius * 0.55D,
                0.8D,
                radius * 0.55D,
                0.035D
            );
            serverLevel.m_8767_(
                new DustParticleOptions(new Vector3f(0.48F, 0.78F, 0.08F), 0.9F),
                this.m_20185_(),
                this.m_20186_() + 0.25D,
                this.m_20189_(),
                18,
                radius * 0.8D,
                0.22D,
                radius * 0.8D,
                0.015D
            );
            serverLevel.m_8767_(
                ParticleTypes.f_175833_,
                this.m_20185_(),
                this.m_20186_() + 0.7D,
                this.m_20189_(),
                12,
                radius * 0.7D,
                0.7D,
                radius * 0.7D,
                0.015D
            );
        }

        // Particles show on every active tick, but damage lands only on ticks where f_19797_ is a
        // multiple of 10.
        if (this.f_19797_ % 10 != 0)
        {
            return;
        }

        float damage = (float)(PudgeRotConfig.DAMAGE_HEARTS_PER_SECOND.get()
            + (rank - 1) * PudgeRotConfig.DAMAGE_PER_RANK.get());
        // Victims are every living entity within the radius sphere, not only the target, and other
        // PudgeEntity instances are included.
        for (LivingEntity victim : this.m_9236_().m_6443_(
            LivingEntity.class,
            this.m_20191_().m_82400_(radius),
            entity -> entity != this
                && entity.m_6084_()
                && entity.m_20280_(this) <= radius * radius
        ))
        {
            victim.m_6469_(this.m_269291_().m_269333_(this), damage);
            Vec3 motion = victim.m_20184_();
            // Only horizontal motion is scaled: with SLOW_PERCENT 30 the multiplier is 0.7, and
            // vertical motion is left alone.
            double multiplier = 1.0D - PudgeRotConfig.SLOW_PERCENT.get() / 100.0D;
            victim.m_20334_(motion.f_82479_ * multiplier, motion.f_82480_, motion.f_82481_ * multiplier);
            victim.f_19864_ = true;
        }
        // The aura costs its owner 55% of each pulse, using the m_269425_ source instead of the
        // mob source.
        this.m_6469_(this.m_269291_().m_269425_(), damage * 0.55F);
    }

    private boolean tryDismember(LivingEntity target)
    {
        int rank = PudgeLevelingConfig.rank(this.heroLevel, PudgeLevelingConfig.DISMEMBER_LEVELS);
        if (rank == 0
            || this.dismemberCooldown > 0
            || this.m_20280_(target) > Math.pow(PudgeDismemberConfig.RANGE.get(), 2.0D))
        {
            return false;
        }

        this.dismemberCooldown = PudgeDismemberConfig.COOLDOWN_SECONDS.get() * 20;
        // With DURATION_SECONDS 3 the channel lasts 60 ticks, and both effects below last 70, so
        // they cannot run out before finishDismember removes them.
        this.dismemberTicks = PudgeDismemberConfig.DURATION_SECONDS.get() * 20;
        this.dismemberTarget = target;
        this.m_21557_(true);
        target.m_7292_(new MobEffectInstance(
            ModEffects.DISMEMBERED.get(),
            this.dismemberTicks + 10,
            0,
            false,
            true,
            true
        ));
        target.m_7292_(new MobEffectInstance(
            MobEffects.f_19597_,
            this.dismemberTicks + 10,
            10,
            false,
            false,
            false
        ));
        this.m_9236_().m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_11958_,
            SoundSource.HOSTILE,
            1.5F,
            0.65F
        );
        return true;
    }

    private void tickDismember()
    {
        // A dead or missing target ends the channel, and finishDismember also undoes m_21557_ and
        // the effects.
        if (this.dismemberTarget == null || !this.dismemberTarget.m_6084_())
        {
            this.finishDismember();
            return;
        }

        // Breaks the hold past 4 blocks (squared 16), for example if something knocked the pair
        // apart.
        if (this.m_20280_(this.dismemberTarget) > 16.0D)
        {
            this.finishDismember();
            return;
        }

        // The hold point is 0.72 ahead along the entity's yaw. Each tick m_165921_ with 0.16 moves
        // the target toward that point at this entity's height plus 0.1, and zeroing its motion
        // stops it from walking away.
        Vec3 hold = this.m_20182_().m_82549_(Vec3.m_82498_(
            0.0F,
            this.m_146908_()
        ).m_82490_(0.72D));
        Vec3 pulled = this.dismemberTarget.m_20182_().m_165921_(
            new Vec3(hold.f_82479_, this.m_20186_() + 0.1D, hold.f_82481_),
            0.16D
        );
        this.dismemberTarget.m_6034_(pulled.f_82479_, pulled.f_82480_, pulled.f_82481_);
        this.dismemberTarget.m_20256_(Vec3.f_82478_);
        this.dismemberTarget.f_19864_ = true;
        if (this.m_9236_() instanceof ServerLevel serverLevel)
        {
            serverLevel.m_8767_(
                new DustParticleOptions(new Vector3f(0.72F, 0.0F, 0.015F), 1.35F),
                this.dismemberTarget.m_20185_(),
                this.dismemberTarget.m_20186_() + this.dismemberTarget.m_20206_() * 0.55D,
                this.dismemberTarget.m_20189_(),
                34,
                this.dismemberTarget.m_20205_() * 0.8D,
                this.dismemberTarget.m_20206_() * 0.65D,
                this.dismemberTarget.m_20205_() * 0.8D,
                0.16D
            );
            serverLevel.m_8767_(
                ParticleTypes.f_123800_,
                this.dismemberTarget.m_20185_(),
                this.dismemberTarget.m_20186_() + this.dismemberTarget.m_20206_() * 0.55D,
                this.dismemberTarget.m_20189_(),
                22,
                this.dismemberTarget.m_20205_() * 0.7D,
                this.dismemberTarget.m_20206_() * 0.55D,
                this.dismemberTarget.m_20205_() * 0.7D,
                0.12D
            );
            serverLevel.m_8767_(
                ParticleTypes.f_123798_,
                this.dismemberTarget.m_20185_(),
                this.dismemberTarget.m_20186_() + this.dismemberTarget.m_20206_() * 0.55D,
                this.dismemberTarget.m_20189_(),
                12,
                0.45D,
                0.7D,
                0.45D,
                0.2D
            );
        }

        // Damage pulses follow the same 10-tick grid as the aura, and the heal is a percentage of
        // the damage: 8 damage at HEAL_PERCENT 50 heals 4.
        if (this.f_19797_ % 10 == 0)
        {
            // The rank is recomputed every pulse from heroLevel; tryDismember already required it
            // to be above 0 when the channel began.
            int rank = PudgeLevelingConfig.rank(this.heroLevel, PudgeLevelingConfig.DISMEMBER_LEVELS);
            float damage = (float)(PudgeDismemberConfig.DAMAGE_HEARTS_PER_SECOND.get()
                + (rank - 1) * PudgeDismemberConfig.DAMAGE_PER_RANK.get());
            // Hurt immunity from a rot pulse on the same tick would swallow most of this pulse.
            this.dismemberTarget.f_19802_ = 0;
            this.dismemberTarget.m_6469_(this.m_269291_().m_269333_(this), damage);
            this.m_5634_((float)(damage * PudgeDismemberConfig.HEAL_PERCENT.get() / 100.0D));
        }

        // The counter drops only after the hold and damage, so a channel of N ticks runs N full
        // holding steps.
        this.dismemberTicks--;
        if (this.dismemberTicks <= 0)
        {
            this.finishDismember();
        }
    }

    private void finishDismember()
    {
        if (this.dismemberTarget != null)
        {
            this.dismemberTarget.m_21195_(ModEffects.DISMEMBERED.get());
            this.dismemberTarget.m_21195_(MobEffects.f_19597_);
        }
        this.dismemberTicks = 0;
        this.dismemberTarget = null;
        this.m_21557_(false);
    }

    public void addMeatShieldStack()
    {
        int next = this.getMeatShieldStacks() + 1;
        this.f_19804_.m_135381_(MEAT_SHIELD_STACKS, next);
        this.setBase(Attributes.f_22276_, this.m_21233_() + PudgeFleshHeapConfig.HEALTH_PER_STACK.get());
        this.setBase(Attributes.f_22284_, this.m_21133_(Attributes.f_22284_) + PudgeFleshHeapConfig.ARMOR_PER_STACK.get());
        this.m_5634_((float)(double)PudgeFleshHeapConfig.HEALTH_PER_STACK.get());
        this.m_6210_();
        this.bossEvent.m_6456_(Component.m_237113_(
            "Pudge \u2014 Level " + this.heroLevel + " \u2014 Meat Shield " + next
        ));
    }

    public int getMeatShieldStacks()
    {
        return this.f_19804_.m_135370_(MEAT_SHIELD_STACKS);
    }

    public float getMeatShieldScale()
    {
        return 1.0F + (float)(this.getMeatShieldStacks() * PudgeFleshHeapConfig.SCALE_PER_STACK.get());
    }

    @Override
    public EntityDimensions m_6972_(Pose pose)
    {
        return super.m_6972_(pose).m_20388_(this.getMeatShieldScale());
    }

    @Override
    public void m_6457_(ServerPlayer player)
    {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player)
    {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("HeroLevel", this.heroLevel);
        tag.m_128379_("LevelInitialized", this.levelInitialized);
        tag.m_128405_("MeatShieldStacks", this.getMeatShieldStacks());
        tag.m_128405_("DismemberTicks", this.dismemberTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // A missing HeroLevel reads as 0 and is clamped to 1.
        this.heroLevel = Math.max(1, tag.m_128451_("HeroLevel"));
        this.levelInitialized = tag.m_128471_("LevelInitialized");
        // The held target is not saved, so a channel still running ends on the next tick through
        // finishDismember, which gives the AI back.
        this.dismemberTicks = tag.m_128451_("DismemberTicks");
        // Falls back to the FleshHeapStacks key when MeatShieldStacks is absent, and negative
        // counts are clamped to 0.
        int savedStacks = tag.m_128441_("MeatShieldStacks")
            ? tag.m_128451_("MeatShieldStacks")
            : tag.m_128451_("FleshHeapStacks");
        this.f_19804_.m_135381_(MEAT_SHIELD_STACKS, Math.max(0, savedStacks));
        this.m_6210_();
        // Forces the next server tick to rebuild attributes from the loaded level and stacks,
        // which also refills health.
        this.attributesApplied = false;
        this.bossEvent.m_6456_(Component.m_237113_("Pudge \u2014 Level " + this.heroLevel));
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit)
    {
        super.m_7472_(damageSource, looting, recentlyHit);
        // Drops and the progression advance are server-only; a client call does nothing here.
        if (this.m_9236_().f_46443_)
        {
            return;
        }

        this.dropConfiguredItems();
        // Drops happen on every call, but progression advances only when m_7639_ is a Player, and
        // only once per entity.
        if (!this.progressionAwarded
            && damageSource.m_7639_() instanceof Player
            && this.m_9236_() instanceof ServerLevel serverLevel)
        {
            this.progressionAwarded = true;
            PudgeProgressionData.get(serverLevel.m_7654_()).advance();
        }
    }

    private void dropConfiguredItems()
    {
        for (String entry : PudgeHeroConfig.DROP_ITEMS.get())
        {
            String[] parts = entry.split("\\|");
            if (parts.length != 4)
            {
                continue;
            }

            ResourceLocation id = ResourceLocation.m_135820_(parts[0]);
            Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
            if (item == null || item == Items.f_41852_)
            {
                continue;
            }

            double chance = Double.parseDouble(parts[1]);
            int minimum = Integer.parseInt(parts[2]);
            int maximum = Integer.parseInt(parts[3]);
            // The roll is m_188500_ times 100, so a chance of 25 drops when the roll is under 25,
            // and a chance of 100 or more always drops.
            if (this.f_19796_.m_188500_() * 100.0D >= chance)
            {
                continue;
            }

            // The count is uniform from min to max inclusive: with min 1 and max 3, the bound is
            // 3, giving 1, 2 or 3. A count of 0 drops nothing.
            int count = minimum + this.f_19796_.m_188503_(maximum - minimum + 1);
            if (count > 0)
            {
                this.m_19983_(new ItemStack(item, count));
            }
        }
    }

    @Override
    public int m_213860_()
    {
        // With EXPERIENCE_REWARD 50 and EXPERIENCE_PER_LEVEL 10, level 3 yields 50 + 2 × 10 = 70.
        return PudgeHeroConfig.EXPERIENCE_REWARD.get()
            + Math.max(0, this.heroLevel - 1) * PudgeLevelingConfig.EXPERIENCE_PER_LEVEL.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_()
    {
        return SoundEvents.f_11956_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource)
    {
        return SoundEvents.f_11961_;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_11960_;
    }
}
