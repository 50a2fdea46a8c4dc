/*
 * Registers Pudge's attribute set on the mod bus and, on the game bus, gives a Pudge a Meat Shield
 * stack whenever an entity whose death it caused dies.
 */
package com.evmetix.dota2heroes.event.pudge;

import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;
import com.evmetix.dota2heroes.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dota2heroes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PudgeEvents {
    private PudgeEvents() {
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Pairs the Pudge type with the attribute set built by its entity class.
        event.put(ModEntities.PUDGE.get(), PudgeEntity.createAttributes().m_22265_());
    }

    @Mod.EventBusSubscriber(modid = "dota2heroes")
    public static final class ForgeBus {
        private ForgeBus() {
        }

        @SubscribeEvent
        public static void recordMeatShieldKill(LivingDeathEvent event) {
            // Only deaths whose source resolves to a Pudge count, and a Pudge whose own death is
            // credited to itself gains no stack.
            if (event.getSource().m_7639_() instanceof PudgeEntity pudge && event.getEntity() != pudge) {
                pudge.addMeatShieldStack();
            }
        }
    }
}
