/*
 * Deals rupture damage based on how far an entity moves, and registers the Bloodseeker entity's
 * attributes. On each server-side living tick while the effect lasts, the handler keeps the last
 * position and a carried fractional distance in a compound within the entity's persistent data. It
 * adds the distance moved since the previous tick and deals 2 damage per whole block. Any
 * remainder is kept for later ticks.
 */
package com.evmetix.dota2heroes.event;

import com.evmetix.dota2heroes.entity.BloodseekerEntity;
import com.evmetix.dota2heroes.registry.ModEffects;
import com.evmetix.dota2heroes.registry.ModEntities;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

public final class CommonEvents {
    private static final String RUPTURE_DATA = "dota2heroes.rupture";

    private CommonEvents() {
    }

    public static final class ForgeBus {
        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity entity = event.getEntity();
            CompoundTag data = entity.getPersistentData();
            // Dropping the stored compound whenever the effect is absent makes a later rupture
            // start from a fresh position, with no leftover distance.
            if (!entity.m_21023_(ModEffects.RUPTURE.get())) {
                data.m_128473_(RUPTURE_DATA);
                return;
            }
            // Client-side copies stop here, so damage and the stored state change only on the
            // server.
            if (entity.m_9236_().f_46443_) {
                return;
            }
            // Particles are sent only when the tick counter is even, halving their rate.
            if (entity.m_9236_() instanceof ServerLevel level && entity.f_19797_ % 2 == 0) {
                level.m_8767_(ParticleTypes.f_123800_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.62D, entity.m_20189_(), 6, entity.m_20205_() * 0.42D, entity.m_20206_() * 0.38D, entity.m_20205_() * 0.42D, 0.025D);
                level.m_8767_(new DustParticleOptions(new Vector3f(0.82F, 0.0F, 0.02F), 0.9F), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.55D, entity.m_20189_(), 4, entity.m_20205_() * 0.35D, entity.m_20206_() * 0.4D, entity.m_20205_() * 0.35D, 0.015D);
            }
            CompoundTag rupture = data.m_128469_(RUPTURE_DATA);
            // On the first tick, only the starting point and zero distance are stored, so no
            // damage is dealt for movement before the effect began.
            if (!rupture.m_128441_("x")) {
                rupture.m_128347_("x", entity.m_20185_());
                rupture.m_128347_("y", entity.m_20186_());
                rupture.m_128347_("z", entity.m_20189_());
                rupture.m_128347_("distance", 0.0D);
                data.m_128365_(RUPTURE_DATA, rupture);
                return;
            }
            double dx = entity.m_20185_() - rupture.m_128459_("x");
            double dy = entity.m_20186_() - rupture.m_128459_("y");
            double dz = entity.m_20189_() - rupture.m_128459_("z");
            // Distance moved accumulates; each full block travelled deals damage, the remainder carries over
            double accumulated = rupture.m_128459_("distance") + Math.sqrt(dx * dx + dy * dy + dz * dz);
            // For example, 0.7 carried plus 1.6 moved gives 2.3, so steps is 2, damage is 4.0 and
            // 0.3 carries over.
            int steps = (int) Math.floor(accumulated);
            if (steps > 0) {
                entity.m_6469_(entity.m_269291_().m_269425_(), steps * 2.0F);
                accumulated -= steps;
            }
            // The position is rewritten every tick, so the next tick measures only new movement.
            rupture.m_128347_("x", entity.m_20185_());
            rupture.m_128347_("y", entity.m_20186_());
            rupture.m_128347_("z", entity.m_20189_());
            rupture.m_128347_("distance", accumulated);
            data.m_128365_(RUPTURE_DATA, rupture);
        }
    }

    public static final class ModBus {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // The builder returned by createAttributes is finished and tied to the BLOODSEEKER
            // entity type.
            event.put(ModEntities.BLOODSEEKER.get(), BloodseekerEntity.createAttributes().m_22265_());
        }
    }
}
