// Plain stand-in for Minecraft's EntityRenderer, written from this stand-in's needs: the base of MobRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    /** Renders one entity; the pose is entity-relative and the consumer stands for the game's buffer source. */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, VertexConsumer consumer, int light) {
    }

    /** The texture must be a resource on the classpath, as the game's texture manager loads it. */
    protected static void requireTexture(ResourceLocation texture) {
        if (EntityRenderer.class.getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }
}
