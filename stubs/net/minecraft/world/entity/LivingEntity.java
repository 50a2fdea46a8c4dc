// Plain stand-in for Minecraft's LivingEntity, written from this mod's calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private float lastHurt;
    private boolean dead;
    @Nullable private Player lastHurtByPlayer;
    @Nullable private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type).createInstances();
        this.health = this.m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return this.attributes.get(attribute).m_22135_();
    }

    public float m_21223_() {
        return this.health;
    }

    public float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    public void m_5634_(float amount) {
        if (this.health > 0.0F) {
            this.m_21153_(this.health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && this.health > 0.0F;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return this.m_147207_(effect, null);
    }

    /**
     * Applies no Forge events or applicability checks, which Minecraft runs before adding an
     * effect.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        MobEffectInstance current = this.activeEffects.get(effect.m_19544_());
        if (current == null || effect.m_19564_() > current.m_19564_()
                || effect.m_19564_() == current.m_19564_() && effect.m_19557_() > current.m_19557_()) {
            this.activeEffects.put(effect.m_19544_(), effect);
        }
        // Returns true even when the stronger current effect is kept, whereas Minecraft returns
        // false in that case.
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return this.activeEffects.remove(effect) != null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_20147_() || this.m_9236_().f_46443_ || this.dead || this.health <= 0.0F) {
            return false;
        }
        if (source.m_7639_() instanceof Player player) {
            this.lastHurtByPlayer = player;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
        }
        if (this.f_19802_ > 10) {
            if (amount <= this.lastHurt) {
                return false;
            }
            // Health drops by the raw amount, whereas Minecraft first reduces it for armor,
            // enchantments and absorption and also applies knockback.
            this.m_21153_(this.health - (amount - this.lastHurt));
        } else {
            this.f_19802_ = 20;
            this.m_21153_(this.health - amount);
        }
        this.lastHurt = amount;
        if (this.health <= 0.0F) {
            this.m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (this.dead) {
            return;
        }
        // The event's result is ignored, whereas in Forge a canceled LivingDeathEvent stops the
        // death.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        this.dead = true;
        if (this.m_9236_() instanceof ServerLevel server) {
            boolean recentlyHit = this.lastHurtByPlayer != null;
            this.m_7472_(source, 0, recentlyHit);
            int experience = this.m_213860_();
            if (recentlyHit && experience > 0) {
                server.log("experience " + experience + " at " + this.m_20183_());
            }
            SoundEvent sound = this.m_5592_();
            if (sound != null) {
                this.m_5496_(sound, 1.0F, 1.0F);
            }
        }
        // The entity is removed at once, whereas Minecraft keeps the body for a 20-tick death
        // animation.
        this.m_146870_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public int m_213860_() {
        return 0;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Checks four sample points per block along the eye-to-eye segment, whereas Minecraft casts a
     * block ray and returns false beyond 128 blocks.
     */
    public boolean m_142582_(Entity other) {
        Vec3 from = this.m_146892_();
        Vec3 to = other.m_146892_();
        int steps = (int) Math.ceil(from.m_82546_(to).m_82553_() * 4.0D);
        for (int step = 1; step < steps; step++) {
            if (this.m_9236_().m_8055_(net.minecraft.core.BlockPos.m_274446_(from.m_165921_(to, (double) step / steps))).m_280296_()) {
                return false;
            }
        }
        return true;
    }

    public void m_8107_() {
    }

    protected void m_6140_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        if (this.f_19802_ > 0) {
            this.f_19802_--;
        }
        if (!this.m_6084_()) {
            return;
        }
        this.activeEffects.values().removeIf(MobEffectInstance::tickDown);
        // m_6140_ and movement run here from tick even if a subclass skips super.m_8107_, whereas
        // in Minecraft aiStep itself runs both.
        this.m_8107_();
        if (this.m_6084_()) {
            this.m_6140_();
        }
        this.move();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("Health", this.health);
        CompoundTag attributes = new CompoundTag();
        this.attributes.forEach((attribute, instance) -> attributes.m_128365_(attribute.m_22087_(), instance.save()));
        tag.m_128365_("Attributes", attributes);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        CompoundTag attributes = tag.m_128469_("Attributes");
        this.attributes.forEach((attribute, instance) -> {
            if (attributes.m_128441_(attribute.m_22087_())) {
                instance.load(attributes.m_128469_(attribute.m_22087_()));
            }
        });
        this.m_21153_((float) tag.m_128459_("Health"));
    }
}
