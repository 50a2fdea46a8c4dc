/*
 * Wires Bloodseeker behaviour into Forge's two event buses. The mod bus registers the entity's
 * attribute set, and the game bus runs a per-tick handler for every living entity. Each tick first
 * re-applies or removes the Blood Rite speed modifier. Then, for entities under Rupture, it spawns
 * blood particles on the server and deals damage in proportion to the distance moved. Movement is
 * tracked in a compound in the entity's persistent data holding the last position and the distance
 * not yet charged. That compound is dropped as soon as Rupture is gone, so each new Rupture starts
 * from zero.
 */
package com.evmetix.dota2heroes.event.bloodseeker;

import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerLevelingConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerBloodRiteConfig;
import com.evmetix.dota2heroes.config.bloodseeker.skills.BloodseekerRuptureConfig;
import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

public final class BloodseekerEvents {
    /**
     * Key of the nested compound in persistent data; the keys x, y, z and distance live inside it.
     */
    private static final String RUPTURE_DATA = "dota2heroes.rupture";
    /**
     * A fixed id lets the slow modifier be found and removed by id each tick, so it never stacks.
     */
    private static final UUID BLOOD_RITE_SLOW_UUID = UUID.fromString("169fd425-123b-4c3a-9587-b39a23f63584");

    private BloodseekerEvents() {
    }

    @Mod.EventBusSubscriber(modid = "dota2heroes", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Pairs the Bloodseeker type with the attribute set built by its entity class.
            event.put(ModEntities.BLOODSEEKER.get(), BloodseekerEntity.createAttributes().m_22265_());
        }
    }

    @Mod.EventBusSubscriber(modid = "dota2heroes")
    public static final class ForgeBus {
        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity entity = event.getEntity();
            CompoundTag data = entity.getPersistentData();

            // Runs before the Rupture check, so the slow is kept up to date on entities that never
            // had Rupture.
            updateBloodRiteSlowness(entity);
            // Without Rupture the tracking compound is removed, so a later Rupture measures from
            // where it lands and does not charge for movement made in between.
            if (!entity.m_21023_(ModEffects.RUPTURE.get())) {
                data.m_128473_(RUPTURE_DATA);
                return;
            }

            // Client-side copies stop here, so damage and tracking happen only on the server.
            if (entity.m_9236_().f_46443_) {
                return;
            }

            // Particles appear every second tick, with spread scaled by the entity's width and
            // height so the cloud fits larger mobs.
            if (entity.m_9236_() instanceof ServerLevel server && entity.f_19797_ % 2 == 0) {
                server.m_8767_(ParticleTypes.f_123800_,
                        entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.62, entity.m_20189_(),
                        6, entity.m_20205_() * 0.42, entity.m_20206_() * 0.38, entity.m_20205_() * 0.42, 0.025);
                server.m_8767_(new DustParticleOptions(
                                new Vector3f(0.82F, 0.0F, 0.02F), 0.9F),
                        entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.55, entity.m_20189_(),
                        4, entity.m_20205_() * 0.35, entity.m_20206_() * 0.4, entity.m_20205_() * 0.35, 0.015);
            }

            // The compound is written back under RUPTURE_DATA after each change, so a fresh one
            // made here is kept.
            CompoundTag rupture = data.m_128469_(RUPTURE_DATA);

            // The first tick under Rupture only records the position; no damage is dealt until a
            // later tick has a distance to measure.
            if (!rupture.m_128441_("x")) {
                rupture.m_128347_("x", entity.m_20185_());
                rupture.m_128347_("y", entity.m_20186_());
                rupture.m_128347_("z", entity.m_20189_());
                rupture.m_128347_("distance", 0.0);
                data.m_128365_(RUPTURE_DATA, rupture);
                return;
            }

            double dx = entity.m_20185_() - rupture.m_128459_("x");
            double dy = entity.m_20186_() - rupture.m_128459_("y");
            double dz = entity.m_20189_() - rupture.m_128459_("z");
            // Straight-line distance since the last tick plus the carried remainder. Example: 0.7
            // carried and 0.6 moved gives 1.3, so one step is charged and 0.3 is carried forward.
            double accumulated = rupture.m_128459_("distance") + Math.sqrt(dx * dx + dy * dy + dz * dz);
            int steps = (int) Math.floor(accumulated);
            if (steps > 0) {
                MobEffectInstance ruptureEffect = entity.m_21124_(ModEffects.RUPTURE.get());
                // The amplifier counts from zero, so amplifier 0 is rank 1; a missing instance
                // also falls back to rank 1.
                int skillRank = ruptureEffect == null ? 1 : ruptureEffect.m_19564_() + 1;
                // Hearts are doubled into health points. Example: base 0.5, 0.25 per rank, rank 3,
                // 2 steps gives 2 × 1.0 × 2 = 4. Hurt immunity from the last step is cleared, so no
                // step is lost while the entity keeps moving.
                entity.f_19802_ = 0;
                entity.m_6469_(entity.m_269291_().m_269425_(),
                        (float) (steps * (BloodseekerRuptureConfig.DAMAGE_HEARTS_PER_BLOCK.get()
                                + (skillRank - 1) * BloodseekerLevelingConfig.RUPTURE_DAMAGE_HEARTS_PER_RANK.get()) * 2.0D));
                accumulated -= steps;
            }

            // The position is refreshed whether or not damage was dealt, so the next tick measures
            // only new movement.
            rupture.m_128347_("x", entity.m_20185_());
            rupture.m_128347_("y", entity.m_20186_());
            rupture.m_128347_("z", entity.m_20189_());
            rupture.m_128347_("distance", accumulated);
            data.m_128365_(RUPTURE_DATA, rupture);
        }

        private static void updateBloodRiteSlowness(LivingEntity entity) {
            // Entities without a movement speed attribute are skipped.
            AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
            if (speed == null) {
                return;
            }
            // Removing first and adding only while the slowness effect holds keeps the modifier
            // alive exactly as long as the effect and stops duplicates.
            speed.m_22120_(BLOOD_RITE_SLOW_UUID);
            if (entity.m_21023_(ModEffects.BLOOD_BATH_SLOWNESS.get())) {
                // A negative MULTIPLY_TOTAL fraction scales final speed: SLOW_PERCENT 30 gives
                // -0.3, leaving 70% of the speed.
                speed.m_22118_(new AttributeModifier(
                        BLOOD_RITE_SLOW_UUID,
                        "Blood Rite movement speed reduction",
                        -BloodseekerBloodRiteConfig.SLOW_PERCENT.get() / 100.0D,
                        AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
    }
}
