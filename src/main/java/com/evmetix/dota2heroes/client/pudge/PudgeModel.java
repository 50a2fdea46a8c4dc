/*
 * Builds and animates the blocky Pudge model. createBodyLayer defines a part tree on a 128 by 128
 * texture: head, body, arms and legs sit under the root, while belly, hook and cleaver are
 * children of body, right arm and left arm, so they move with them. The constructor fetches the
 * top-level parts by the same names. m_6973_ rewrites their rotations every frame from walk and
 * look input. m_7695_ renders the whole tree from the root.
 */
package com.evmetix.dota2heroes.client.pudge;

import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class PudgeModel extends HierarchicalModel<PudgeEntity> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * The six names here must match the names used in createBodyLayer, since each part is looked
     * up by its string. The child parts are not stored because they follow their parents.
     */
    public PudgeModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The second cube sits above the first one, at y -10 to -7, on a separate texture region
        // starting at (38, 0).
        root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-5.0F, -8.0F, -5.0F, 10.0F, 9.0F, 9.0F)
                .m_171514_(38, 0).m_171481_(-3.0F, -10.0F, -1.0F, 6.0F, 3.0F, 6.0F),
                PartPose.m_171419_(0.0F, 1.5F, -2.5F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 20).m_171481_(-8.0F, -1.0F, -4.0F, 16.0F, 13.0F, 8.0F)
                .m_171514_(0, 42).m_171488_(-9.0F, 3.0F, -5.0F, 18.0F, 10.0F, 10.0F,
                        new CubeDeformation(0.35F)),
                PartPose.m_171423_(0.0F, 2.5F, 0.0F, 0.12F, 0.0F, 0.0F));

        // As a child of body, the belly inherits body's tilt and sway, and its own pose offset is
        // measured from body's pivot.
        body.m_171599_("belly", CubeListBuilder.m_171558_()
                .m_171514_(48, 18).m_171488_(-7.0F, -5.0F, -2.0F, 14.0F, 10.0F, 5.0F,
                        new CubeDeformation(0.5F)),
                PartPose.m_171423_(0.0F, 8.0F, -3.0F, -0.15F, 0.0F, 0.0F));

        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(64, 34).m_171481_(-5.0F, -2.0F, -3.0F, 6.0F, 14.0F, 6.0F),
                PartPose.m_171423_(-8.0F, 4.0F, 0.0F, -0.25F, 0.0F, 0.12F));
        rightArm.m_171599_("hook", CubeListBuilder.m_171558_()
                .m_171514_(88, 34).m_171481_(-1.0F, -1.0F, -9.0F, 2.0F, 2.0F, 10.0F)
                .m_171514_(88, 46).m_171481_(-1.0F, -1.0F, -11.0F, 5.0F, 2.0F, 3.0F),
                PartPose.m_171423_(-2.0F, 11.0F, -1.0F, -0.45F, 0.0F, 0.0F));

        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(64, 54).m_171481_(-1.0F, -2.0F, -3.0F, 6.0F, 14.0F, 6.0F),
                PartPose.m_171423_(8.0F, 4.0F, 0.0F, -0.25F, 0.0F, -0.12F));
        leftArm.m_171599_("cleaver", CubeListBuilder.m_171558_()
                .m_171514_(88, 54).m_171481_(-2.0F, -2.0F, -10.0F, 3.0F, 3.0F, 11.0F)
                .m_171514_(88, 68).m_171481_(-4.0F, -3.0F, -14.0F, 8.0F, 5.0F, 6.0F),
                PartPose.m_171423_(2.0F, 11.0F, -1.0F, -0.4F, 0.0F, 0.0F));

        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 64).m_171481_(-3.0F, 0.0F, -3.0F, 6.0F, 9.0F, 6.0F),
                PartPose.m_171419_(-4.0F, 15.0F, 1.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(24, 64).m_171481_(-3.0F, 0.0F, -3.0F, 6.0F, 9.0F, 6.0F),
                PartPose.m_171419_(4.0F, 15.0F, 1.0F));

        // Every texture origin above must fit inside this 128 by 128 size, which is also the
        // expected size of the texture file used by PudgeRenderer.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(PudgeEntity entity, float swing, float amount, float age, float yaw, float pitch) {
        // The look angles arrive in degrees and are converted to radians. They are then damped to
        // 70% and 60% so the head turns less than the view does.
        this.head.f_104204_ = yaw * ((float) Math.PI / 180.0F) * 0.7F;
        this.head.f_104203_ = pitch * ((float) Math.PI / 180.0F) * 0.6F;
        // Example: amount 0.5 gives walk 0.7, so the leg swing peaks at 0.85 × 0.7 = 0.595. Any
        // amount above about 0.714 is capped at 1.
        float walk = Math.min(1.0F, amount * 1.4F);

        this.rightLeg.f_104203_ = Mth.m_14089_(swing * 0.65F) * 0.85F * walk;
        // Adding π to the phase puts the left leg half a cycle away from the right one. Each arm
        // uses the phase of the opposite leg, so arms counter-swing.
        this.leftLeg.f_104203_ = Mth.m_14089_(swing * 0.65F + (float) Math.PI) * 0.85F * walk;
        this.rightArm.f_104203_ = -0.25F + Mth.m_14089_(swing * 0.65F + (float) Math.PI) * 0.65F * walk;
        this.leftArm.f_104203_ = -0.25F + Mth.m_14089_(swing * 0.65F) * 0.65F * walk;
        this.body.f_104205_ = Mth.m_14031_(swing * 0.65F) * 0.05F * walk;

        // f_102608_ is inherited from the base model. While it is positive, the left arm's walking
        // swing is thrown away and replaced by the strike motion. At 0 the walk value set above
        // stays in place.
        if (this.f_102608_ > 0.0F) {
            this.leftArm.f_104203_ = -0.25F - Mth.m_14031_(this.f_102608_ * (float) Math.PI) * 2.0F;
        }
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b,
            float a) {
        this.root.m_104306_(pose, consumer, light, overlay, r, g, b, a);
    }
}
