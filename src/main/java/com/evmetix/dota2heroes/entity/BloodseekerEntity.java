/*
 * Defines a hostile mob whose update method drives four abilities from integer counters. The first
 * is a scan every tenth f_19797_ value that marks injured players and tunes two modifiers. The
 * second is a timed bonus burst, the third a delayed area strike centred on a stored position, and
 * the fourth a long-cooldown effect on a player target. Each ability owns its counter fields,
 * which m_8107_ advances in a fixed order and which m_7380_ and m_7378_ write to and read from the
 * tag. Attribute modifiers are keyed by fixed UUIDs and pass through addModifier and
 * removeModifier. The drop method picks between items looked up in the dota2items namespace and a
 * vanilla fallback.
 */
package com.evmetix.dota2heroes.entity;

import com.evmetix.dota2heroes.registry.ModEffects;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public final class BloodseekerEntity extends Monster {
    /**
     * Players whose m_21223_ value is below this cutoff get THIRST_MARK in tickThirst and can
     * become the forced m_6710_ target.
     */
    public static final double THIRST_HEALTH_THRESHOLD = 6.0D;

    /**
     * Cooldowns and durations count calls of m_8107_ that pass its guard, written as seconds times
     * 20: 160, 80, 300, 40 and 1000.
     */
    private static final int BLOODRAGE_COOLDOWN = 8 * 20;
    private static final int BLOODRAGE_DURATION = 4 * 20;
    private static final int BLOOD_BATH_COOLDOWN = 15 * 20;
    private static final int BLOOD_BATH_DELAY = 2 * 20;
    private static final int RUPTURE_COOLDOWN = 50 * 20;
    /**
     * Horizontal radius shared by the ground ring drawn in telegraphBloodBath and the hit test in
     * explodeBloodBath.
     */
    private static final double BLOOD_BATH_RADIUS = 15.0D;
    /**
     * Ends of the linear range setThirstTarget maps a player's health ratio onto.
     */
    private static final double THIRST_MIN_SPEED_BONUS = 0.05D;
    private static final double THIRST_MAX_SPEED_BONUS = 0.55D;

    /**
     * Fixed IDs let each modifier be found and removed later, and let addModifier see one that is
     * already present.
     */
    private static final UUID THIRST_SPEED_UUID = UUID.fromString("701386a1-330b-4e32-bd0e-d3e743c52281");
    private static final UUID THIRST_RANGE_UUID = UUID.fromString("483d454a-124f-44e8-b2e8-cd940d7dd605");
    private static final UUID RAGE_SPEED_UUID = UUID.fromString("e43f9487-23ce-484d-94aa-88d12afe6bd0");
    private static final UUID RAGE_DAMAGE_UUID = UUID.fromString("76fdbd73-c519-4291-9ff2-c80ac6bc4028");
    private static final UUID RAGE_ATTACK_SPEED_UUID = UUID.fromString("da7e0232-30ef-454d-b201-ed695506405f");

    /**
     * Counts up on each call; once it reaches BLOODRAGE_COOLDOWN while m_5448_ is non-null, a
     * burst starts and the count resets to 0.
     */
    private int bloodrageCooldown;
    /**
     * Calls left in the current burst; the rage modifiers come off on the call where this reaches
     * 0.
     */
    private int bloodrageTicks;
    private int bloodBathCooldown;
    /**
     * Positive while a strike is pending, and during that time bloodBathCooldown does not advance.
     */
    private int bloodBathDelay;
    private int ruptureCooldown;
    /**
     * Position taken from the target when a strike is scheduled; set back to null after the strike
     * resolves.
     */
    @Nullable private Vec3 bloodBathCenter;
    /**
     * Last applied thirst state and bonus, kept so setThirstTarget can skip rebuilding modifiers
     * when nothing has changed.
     */
    private boolean thirstActive;
    private double thirstSpeedBonus;

    public BloodseekerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 250;
    }

    /**
     * Starts from Monster.m_33035_ and sets nine base values; the modifiers added later stack on
     * top of f_22279_, f_22277_, f_22281_ and f_22283_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 900.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22278_, 0.20D)
                .m_22268_(Attributes.f_22284_, 4.5D)
                .m_22268_(Attributes.f_22285_, 0.20D)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }

    /**
     * Five behaviour goals go into f_21345_ and the two target-selection goals into f_21346_, each
     * with a priority number.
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
        // When either check trips, nothing below runs, so every ability counter stays frozen
        // instead of advancing.
        if (this.m_9236_().f_46443_ || !this.m_6084_()) {
            return;
        }

        // tickThirst may call m_6710_ before the other three tickers read m_5448_ in the same
        // call.
        tickThirst();
        tickBloodrage();
        tickBloodBath();
        tickRupture();
    }

    private void tickThirst() {
        // Scans only when f_19797_ is a multiple of 10.
        if (this.f_19797_ % 10 != 0) {
            return;
        }

        AABB search = this.m_20191_().m_82400_(100.0D);
        // Candidates must pass all four checks, including m_21223_ below m_21233_; an empty list
        // gives a null mostWounded, which turns thirst off.
        List<Player> injured = this.m_9236_().m_6443_(Player.class, search, player ->
                !player.m_7500_()
                        && !player.m_5833_()
                        && player.m_6084_()
                        && player.m_21223_() < player.m_21233_());

        // Every candidate under the cutoff gets THIRST_MARK again on each scan, with duration 30
        // and amplifier 0.
        injured.stream()
                .filter(player -> player.m_21223_() < THIRST_HEALTH_THRESHOLD)
                .forEach(player -> player.m_7292_(new MobEffectInstance(ModEffects.THIRST_MARK.get(), 30, 0, false, true, true)));

        // Ranks by the m_21223_ / m_21233_ ratio and ignores the cutoff; for example, ratios 0.4
        // and 0.7 select the 0.4 player.
        Player mostWounded = injured.stream()
                .min(Comparator.comparingDouble(player -> player.m_21223_() / player.m_21233_()))
                .orElse(null);
        setThirstTarget(mostWounded);

        // Chosen by the smallest m_20280_ value, so it can differ from mostWounded, which is
        // ranked by ratio.
        Player criticalTarget = injured.stream()
                .filter(player -> player.m_21223_() < THIRST_HEALTH_THRESHOLD)
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
        if (criticalTarget != null) {
            this.m_6710_(criticalTarget);
        }
    }

    /**
     * Applies or clears both thirst modifiers together; the second one always adds a flat 65.0,
     * whatever the player's health.
     */
    private void setThirstTarget(@Nullable Player player) {
        boolean active = player != null;
        double newBonus = 0.0D;
        if (player != null) {
            double healthPercentage = Mth.m_14008_(player.m_21223_() / player.m_21233_(), 0.0D, 1.0D);
            // A ratio of 1 gives 0.05 and a ratio of 0 gives 0.55; for example, 0.25 gives 0.05 +
            // 0.75 × 0.50 = 0.425.
            newBonus = THIRST_MIN_SPEED_BONUS + (1.0D - healthPercentage) * (THIRST_MAX_SPEED_BONUS - THIRST_MIN_SPEED_BONUS);
        }

        // Returns early when the state is unchanged and the bonus moved by less than 0.001, so the
        // modifiers are not removed and re-added on every scan.
        if (this.thirstActive == active && Math.abs(this.thirstSpeedBonus - newBonus) < 0.001D) {
            return;
        }

        // The previous state is kept so the sound plays only when thirst switches from off to on.
        boolean wasActive = this.thirstActive;
        this.thirstActive = active;
        this.thirstSpeedBonus = newBonus;
        // Both are removed before re-adding because addModifier leaves an existing modifier with
        // the same UUID untouched; without this, the old bonus would stay.
        removeModifier(Attributes.f_22279_, THIRST_SPEED_UUID);
        removeModifier(Attributes.f_22277_, THIRST_RANGE_UUID);

        if (active) {
            addModifier(Attributes.f_22279_, new AttributeModifier(THIRST_SPEED_UUID, "Bloodseeker thirst speed", this.thirstSpeedBonus, AttributeModifier.Operation.ADDITION));
            addModifier(Attributes.f_22277_, new AttributeModifier(THIRST_RANGE_UUID, "Bloodseeker thirst range", 65.0D, AttributeModifier.Operation.ADDITION));
            if (!wasActive) {
                this.m_5496_(SoundEvents.f_215762_, 1.0F, 1.4F);
            }
        }
    }

    private void tickBloodrage() {
        // The burst countdown runs before the cooldown check. Because the 160-call cooldown is
        // longer than the 80-call duration and restarts from 0 when a burst starts, bursts never
        // overlap.
        if (this.bloodrageTicks > 0) {
            spawnBloodrageParticles();
            this.bloodrageTicks--;
            if (this.bloodrageTicks == 0) {
                removeRageModifiers();
            }
        }

        this.bloodrageCooldown++;
        // With no target, the counter keeps climbing past 160, so the burst fires on the first
        // call that has a target.
        if (this.bloodrageCooldown < BLOODRAGE_COOLDOWN || this.m_5448_() == null) {
            return;
        }

        this.bloodrageCooldown = 0;
        this.bloodrageTicks = BLOODRAGE_DURATION;
        // Clears any leftover rage modifiers so the duplicate check in addModifier cannot skip the
        // three adds below.
        removeRageModifiers();
        addModifier(Attributes.f_22283_, new AttributeModifier(RAGE_ATTACK_SPEED_UUID, "Bloodrage attack speed", 0.75D, AttributeModifier.Operation.ADDITION));
        addModifier(Attributes.f_22281_, new AttributeModifier(RAGE_DAMAGE_UUID, "Bloodrage attack damage", 3.5D, AttributeModifier.Operation.ADDITION));
        // Stacks with the thirst speed modifier on the same attribute, since the two use different
        // UUIDs.
        addModifier(Attributes.f_22279_, new AttributeModifier(RAGE_SPEED_UUID, "Bloodrage movement speed", 0.25D, AttributeModifier.Operation.ADDITION));
        this.m_5496_(SoundEvents.f_12363_, 1.0F, 1.35F);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123798_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 30, 0.5D, 0.8D, 0.5D, 0.2D);
        }
    }

    private void spawnBloodrageParticles() {
        // Runs only on even f_19797_ values.
        if (!(this.m_9236_() instanceof ServerLevel server) || this.f_19797_ % 2 != 0) {
            return;
        }

        Vec3 forward = Vec3.m_82498_(0.0F, this.m_146908_());
        // Forward rotated a quarter turn in the horizontal plane: (x, z) becomes (-z, x), so
        // forward (0, 0, 1) gives side (-1, 0, 0).
        Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 handCenter = this.m_20182_().m_82549_(forward.m_82490_(0.15D)).m_82520_(0.0D, 0.85D, 0.0D);
        for (double direction : new double[]{-1.0D, 1.0D}) {
            // The two hands sit 0.52 to either side of a point 0.15 ahead of the position and 0.85
            // above it.
            Vec3 hand = handCenter.m_82549_(side.m_82490_(0.52D * direction));
            server.m_8767_(ParticleTypes.f_123800_, hand.f_82479_, hand.f_82480_, hand.f_82481_, 4, 0.09D, 0.18D, 0.09D, 0.02D);
            server.m_8767_(new DustParticleOptions(new Vector3f(0.75F, 0.0F, 0.015F), 0.9F),
                    hand.f_82479_, hand.f_82480_, hand.f_82481_, 2, 0.08D, 0.12D, 0.08D, 0.01D);
        }
    }

    private void tickBloodBath() {
        // While a strike is pending, the method returns early and the cooldown does not count; the
        // strike resolves on the call where the delay reaches 0.
        if (this.bloodBathDelay > 0) {
            telegraphBloodBath();
            this.bloodBathDelay--;
            if (this.bloodBathDelay == 0) {
                explodeBloodBath();
            }
            return;
        }

        this.bloodBathCooldown++;
        if (this.bloodBathCooldown < BLOOD_BATH_COOLDOWN || this.m_5448_() == null) {
            return;
        }

        LivingEntity target = this.m_5448_();
        this.bloodBathCooldown = 0;
        this.bloodBathDelay = BLOOD_BATH_DELAY;
        // The centre is fixed when the strike is scheduled, so it lands where the target stood,
        // not where the target is 40 calls later.
        this.bloodBathCenter = target.m_20182_();
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11867_, SoundSource.HOSTILE, 1.2F, 0.65F);
    }

    private void telegraphBloodBath() {
        if (!(this.m_9236_() instanceof ServerLevel server) || this.bloodBathCenter == null || this.f_19797_ % 2 != 0) {
            return;
        }

        DustParticleOptions red = new DustParticleOptions(new Vector3f(0.85F, 0.0F, 0.025F), 1.35F);
        // A delay of 40 gives progress 0 and scale 0.25; a delay of 1 gives progress 0.975 and
        // scale about 4.88.
        double progress = 1.0D - this.bloodBathDelay / (double) BLOOD_BATH_DELAY;
        double scale = 0.25D + progress * 4.75D;
        double eyeY = this.bloodBathCenter.f_82480_ + 7.0D;
        for (int i = 0; i < 64; i++) {
            // xUnit steps from -1 to 1 over 64 points, since 63 / 31.5 = 2. sin(acos(|x|)) equals
            // sqrt(1 - x²), so the two mirrored curves trace an ellipse whose half-width in z is
            // 0.42 of scale; the min keeps acos inside its domain.
            double xUnit = -1.0D + (i / 31.5D);
            double curveZ = Math.sin(Math.acos(Math.min(1.0D, Math.abs(xUnit)))) * scale * 0.42D;
            double x = this.bloodBathCenter.f_82479_ + xUnit * scale;
            server.m_8767_(red, x, eyeY, this.bloodBathCenter.f_82481_ + curveZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            server.m_8767_(red, x, eyeY, this.bloodBathCenter.f_82481_ - curveZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        // An inner ellipse of 20 points, with radii of 0.72 and 0.25 of scale.
        for (int i = 0; i < 20; i++) {
            double angle = Math.PI * 2.0D * i / 20.0D;
            server.m_8767_(red, this.bloodBathCenter.f_82479_ + Math.cos(angle) * scale * 0.72D, eyeY,
                    this.bloodBathCenter.f_82481_ + Math.sin(angle) * scale * 0.25D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        // A ring of 64 points at the full radius, 0.12 above the centre, marks the hit area and
        // does not grow with scale.
        for (int i = 0; i < 64; i++) {
            double angle = Math.PI * 2.0D * i / 64.0D;
            server.m_8767_(red, this.bloodBathCenter.f_82479_ + Math.cos(angle) * BLOOD_BATH_RADIUS,
                    this.bloodBathCenter.f_82480_ + 0.12D, this.bloodBathCenter.f_82481_ + Math.sin(angle) * BLOOD_BATH_RADIUS, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private void explodeBloodBath() {
        if (this.bloodBathCenter == null) {
            return;
        }

        this.m_9236_().m_5594_(null, BlockPosHelper.at(this.bloodBathCenter), SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0F, 0.75F);
        if (this.m_9236_() instanceof ServerLevel server) {
            DustParticleOptions blood = new DustParticleOptions(new Vector3f(0.9F, 0.0F, 0.015F), 1.4F);
            for (int column = 0; column < 90; column++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
                // The square root makes columns spread more evenly over the disc's area, instead
                // of bunching near the centre as a linear radius would.
                double radius = Math.sqrt(this.f_19796_.m_188500_()) * BLOOD_BATH_RADIUS;
                double x = this.bloodBathCenter.f_82479_ + Math.cos(angle) * radius;
                double z = this.bloodBathCenter.f_82481_ + Math.sin(angle) * radius;
                // Each column steps down from 13.0 above the centre to the centre in steps of
                // 0.65, about 20 particles.
                for (double y = this.bloodBathCenter.f_82480_ + 13.0D; y >= this.bloodBathCenter.f_82480_; y -= 0.65D) {
                    server.m_8767_(blood, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }
            }
            server.m_8767_(ParticleTypes.f_123813_, this.bloodBathCenter.f_82479_, this.bloodBathCenter.f_82480_ + 0.2D,
                    this.bloodBathCenter.f_82481_, 30, 6.0D, 0.25D, 6.0D, 0.12D);
        }

        // The box query is only a coarse filter. The squared-distance test then keeps players
        // within 15 horizontally; for example, dx = dz = 12 gives 288, which is over 225, so that
        // player is skipped.
        AABB area = new AABB(this.bloodBathCenter, this.bloodBathCenter).m_82377_(BLOOD_BATH_RADIUS, 3.0D, BLOOD_BATH_RADIUS);
        for (Player player : this.m_9236_().m_6443_(Player.class, area, player ->
                !player.m_7500_() && !player.m_5833_())) {
            double dx = player.m_20185_() - this.bloodBathCenter.f_82479_;
            double dz = player.m_20189_() - this.bloodBathCenter.f_82481_;
            if (dx * dx + dz * dz <= BLOOD_BATH_RADIUS * BLOOD_BATH_RADIUS) {
                player.m_6469_(this.m_269291_().m_269333_(this), 10.0F);
                player.m_147207_(new MobEffectInstance(ModEffects.BLOOD_BATH_SLOWNESS.get(), 120, 0, false, true, true), this);
            }
        }
        // Cleared so that telegraphBloodBath and explodeBloodBath do nothing until the next strike
        // is scheduled.
        this.bloodBathCenter = null;
    }

    private void tickRupture() {
        this.ruptureCooldown++;
        if (this.ruptureCooldown < RUPTURE_COOLDOWN || this.m_5448_() == null) {
            return;
        }

        // When the target is not a qualifying player, the counter is not reset, so the effect
        // fires on the first qualifying call after 1000.
        LivingEntity target = this.m_5448_();
        if (!(target instanceof Player player) || player.m_7500_() || player.m_5833_()) {
            return;
        }

        this.ruptureCooldown = 0;
        // Applies RUPTURE with duration 200 and amplifier 0.
        player.m_147207_(new MobEffectInstance(ModEffects.RUPTURE.get(), 200, 0, false, true, true), this);
        this.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE, 0.8F, 1.8F);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123801_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 60, 0.45D, 0.8D, 0.45D, 0.05D);
        }
    }

    private void removeRageModifiers() {
        removeModifier(Attributes.f_22283_, RAGE_ATTACK_SPEED_UUID);
        removeModifier(Attributes.f_22281_, RAGE_DAMAGE_UUID);
        removeModifier(Attributes.f_22279_, RAGE_SPEED_UUID);
    }

    /**
     * Adds only when m_22111_ returns null for the modifier's m_22209_ value, so repeated calls
     * never stack; to change a value, callers remove the modifier first.
     */
    private void addModifier(Attribute attribute, AttributeModifier modifier) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null && instance.m_22111_(modifier.m_22209_()) == null) {
            instance.m_22118_(modifier);
        }
    }

    private void removeModifier(Attribute attribute, UUID id) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null) {
            instance.m_22120_(id);
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // Optional integration with the dota2items mod
        if (ModList.get().isLoaded("dota2items")) {
            dropIntegratedItem("blade_of_attack", 0.30F);
            dropIntegratedItem("claymore", 0.10F);
            // Returning here means the vanilla fallback drops only when dota2items is not loaded.
            return;
        }

        dropVanillaFallback(Items.f_42383_, 1, 1, 0.10F);
        dropVanillaFallback(Items.f_42416_, 1, 3, 0.50F);
        dropVanillaFallback(Items.f_42451_, 3, 5, 0.75F);
    }

    private void dropIntegratedItem(String path, float chance) {
        // Each call makes its own roll; a null registry lookup skips the drop.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("dota2items", path));
        if (item != null && this.f_19796_.m_188501_() < chance) {
            this.m_19983_(new ItemStack(item));
        }
    }

    private void dropVanillaFallback(Item item, int minimum, int maximum, float chance) {
        if (this.f_19796_.m_188501_() >= chance) {
            return;
        }
        // Count is minimum plus m_188503_(maximum - minimum + 1); for the 3 to 5 case this is 3 +
        // m_188503_(3).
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
     * Returns 250, the same value the constructor assigns to f_21364_.
     */
    @Override
    public int m_213860_() {
        return 250;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BloodrageCooldown", this.bloodrageCooldown);
        tag.m_128405_("BloodrageTicks", this.bloodrageTicks);
        tag.m_128405_("BloodBathCooldown", this.bloodBathCooldown);
        tag.m_128405_("BloodBathDelay", this.bloodBathDelay);
        tag.m_128405_("RuptureCooldown", this.ruptureCooldown);
        // The centre keys are written only while the centre is set, and m_7378_ uses BloodBathX to
        // decide whether to restore it.
        if (this.bloodBathCenter != null) {
            tag.m_128347_("BloodBathX", this.bloodBathCenter.f_82479_);
            tag.m_128347_("BloodBathY", this.bloodBathCenter.f_82480_);
            tag.m_128347_("BloodBathZ", this.bloodBathCenter.f_82481_);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.bloodrageCooldown = tag.m_128451_("BloodrageCooldown");
        this.bloodrageTicks = tag.m_128451_("BloodrageTicks");
        this.bloodBathCooldown = tag.m_128451_("BloodBathCooldown");
        this.bloodBathDelay = tag.m_128451_("BloodBathDelay");
        this.ruptureCooldown = tag.m_128451_("RuptureCooldown");
        // When BloodBathX is absent, bloodBathCenter keeps whatever value it already had.
        if (tag.m_128441_("BloodBathX")) {
            this.bloodBathCenter = new Vec3(tag.m_128459_("BloodBathX"), tag.m_128459_("BloodBathY"), tag.m_128459_("BloodBathZ"));
        }
    }

    /**
     * Wraps the Vec3-to-BlockPos conversion used for the strike sound in explodeBloodBath.
     */
    private static final class BlockPosHelper {
        private static BlockPos at(Vec3 vec) {
            return BlockPos.m_274446_(vec);
        }
    }
}
