/*
 * Draws the boss with a BloodseekerModel baked from the layer under
 * BloodseekerClientEvents.BLOODSEEKER_LAYER, a shadow radius of 0.5, and the same texture for
 * every entity.
 */
package com.evmetix.dota2heroes.client.bloodseeker;

import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class BloodseekerRenderer extends MobRenderer<BloodseekerEntity, BloodseekerModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dota2heroes",
            "textures/entity/bloodseeker.png");

    public BloodseekerRenderer(EntityRendererProvider.Context context) {
        // The layer lookup depends on registerLayers having stored a definition under
        // BLOODSEEKER_LAYER.
        super(context, new BloodseekerModel(context.m_174023_(BloodseekerClientEvents.BLOODSEEKER_LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(BloodseekerEntity entity) {
        return TEXTURE;
    }
}
