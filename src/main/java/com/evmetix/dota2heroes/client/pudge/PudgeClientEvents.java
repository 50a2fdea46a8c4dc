/*
 * Registers the client-side visuals for the Pudge entity on the mod event bus. The model's mesh is
 * registered under PUDGE_LAYER first. PudgeRenderer then bakes that layer when it is constructed,
 * so the key and the renderer must stay paired.
 */
package com.evmetix.dota2heroes.client.pudge;

import com.evmetix.dota2heroes.registry.ModEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dota2heroes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PudgeClientEvents {
    /**
     * Shared key between registerLayers and PudgeRenderer's constructor; both must use this same
     * instance or the baked part cannot be found.
     */
    public static final ModelLayerLocation PUDGE_LAYER = new ModelLayerLocation(
            new ResourceLocation("dota2heroes", "pudge"), "main");

    private PudgeClientEvents() {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Only a supplier is registered here; createBodyLayer runs later, when the game builds its
        // layer definitions.
        event.registerLayerDefinition(PUDGE_LAYER, PudgeModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ModEntities.PUDGE must already hold a registered entity type when this event fires,
        // because get() is called right away.
        EntityRenderers.m_174036_(ModEntities.PUDGE.get(), PudgeRenderer::new);
    }
}
