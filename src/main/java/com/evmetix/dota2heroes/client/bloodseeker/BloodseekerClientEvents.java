/*
 * Registers, on the mod event bus and only on the client, the layer definition for the boss model
 * and the renderer factory for the boss entity type. BLOODSEEKER_LAYER is the shared key:
 * registerLayers stores BloodseekerModel.createBodyLayer under it, and BloodseekerRenderer looks
 * it up when it is constructed.
 */
package com.evmetix.dota2heroes.client.bloodseeker;

import com.evmetix.dota2heroes.registry.ModEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dota2heroes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BloodseekerClientEvents {
    public static final ModelLayerLocation BLOODSEEKER_LAYER = new ModelLayerLocation(
            new ResourceLocation("dota2heroes", "bloodseeker"), "main");

    private BloodseekerClientEvents() {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(BLOODSEEKER_LAYER, BloodseekerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Passes a factory, so each BloodseekerRenderer is built from the context the renderer
        // system supplies.
        EntityRenderers.m_174036_(ModEntities.BLOODSEEKER.get(), BloodseekerRenderer::new);
    }
}
