/*
 * Renders PudgeEntity with PudgeModel baked from PudgeClientEvents.PUDGE_LAYER and a single fixed
 * texture. The size is recomputed each frame from the entity's meat-shield scale.
 */
package com.evmetix.dota2heroes.client.pudge;

import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class PudgeRenderer extends MobRenderer<PudgeEntity, PudgeModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dota2heroes",
            "textures/entity/pudge.png");

    public PudgeRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.85, is the shadow radius passed to MobRenderer.
        super(context, new PudgeModel(context.m_174023_(PudgeClientEvents.PUDGE_LAYER)), 0.85F);
    }

    @Override
    protected void m_7546_(PudgeEntity entity, PoseStack pose, float partialTick) {
        // Example: a meat-shield scale of 1.2 gives a uniform scale of 1.5 × 1.2 = 1.8. Because
        // this is read every frame, size changes show up right away.
        float scale = 1.5F * entity.getMeatShieldScale();
        pose.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(PudgeEntity entity) {
        return TEXTURE;
    }
}
