// Plain stand-in for Minecraft's MobRenderer, written from this mod's calls: poses, scales, animates and draws the model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.WeakHashMap;

import org.joml.Quaternionf;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** Overlay with no hurt or white flash. */
    public static final int NO_OVERLAY = 10 << 16;
    protected M f_115290_;
    /** Walk animation per entity (position and the tick it was last advanced to); the stand-in's entities do not keep one. */
    private final Map<T, float[]> walks = new WeakHashMap<>();

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, VertexConsumer consumer, int light) {
        ResourceLocation texture = this.m_5478_(entity);
        requireTexture(texture);
        poseStack.m_85836_();
        // No swing state in the stand-in's entities, so the attack animation is at rest.
        this.f_115290_.f_102608_ = 0.0F;
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - entity.m_146908_())));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.m_7546_(entity, poseStack, partialTick);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        Vec3 motion = entity.m_20184_();
        float walkSpeed = (float) Math.min(1.0D, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 4.0D);
        float[] walk = this.walks.computeIfAbsent(entity, key -> new float[] { 0.0F, key.f_19797_ });
        walk[0] += walkSpeed * (entity.f_19797_ - walk[1]);
        walk[1] = entity.f_19797_;
        float ageInTicks = entity.f_19797_ + partialTick;
        this.f_115290_.m_6839_(entity, walk[0], walkSpeed, partialTick);
        this.f_115290_.m_6973_(entity, walk[0], walkSpeed, ageInTicks, 0.0F, 0.0F);
        this.f_115290_.m_7695_(poseStack, consumer, light, NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, consumer, light);
    }
}
