/*
 * Describes the boss's blocky body and animates it each frame. createBodyLayer builds a mesh on a
 * 128 by 128 texture, with six named root parts that carry feather, tusk and blade children. The
 * constructor pulls those six parts back out by name, so the names in both places must match.
 * setupAnim starts each animated part from the same angles baked into the layer, adds walk swings
 * scaled by movement, and lets a strike pose override the arms and body.
 */
package com.evmetix.dota2heroes.client.bloodseeker;

import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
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

public final class BloodseekerModel extends HierarchicalModel<BloodseekerEntity> {
    /**
     * Handles to the baked parts. Only their rotations are rewritten each frame; their pivots stay
     * as baked.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public BloodseekerModel(ModelPart root) {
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
        CubeDeformation none = CubeDeformation.f_171458_;

        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-4.5F, -7.5F, -5.0F, 9, 8, 8, none)
                        .m_171514_(32, 0).m_171488_(-4.8F, -7.8F, -5.35F, 10, 9, 9, new CubeDeformation(0.08F))
                        .m_171514_(0, 42).m_171488_(-3.5F, -1.0F, -5.7F, 7, 3, 2, none),
                PartPose.m_171423_(0.0F, 2.4F, -2.8F, -0.18F, 0.0F, 0.0F));
        // Five feathers, for i from -2 to 2. Their x positions spread from -2.5 to 2.5, and their
        // roll fans out by i*0.12 to ±0.24. Each cube starts |i| higher, so the outer ones start
        // at -10 and the middle one at -8. (i & 1) alternates the texture column between 52 and
        // 57.
        for (int i = -2; i <= 2; i++) {
            head.m_171599_("feather_" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(52 + (i & 1) * 5, 0)
                            .m_171481_(-1.25F, -8.0F - Math.abs(i), -0.8F, 2, 9, 2),
                    PartPose.m_171423_(i * 1.25F, -6.5F, 1.5F, -0.15F, 0.0F, i * 0.12F));
        }
        head.m_171599_("mask_tusk_left",
                CubeListBuilder.m_171558_().m_171514_(0, 48).m_171481_(-7.0F, -1.0F, -1.0F, 7, 2, 2),
                PartPose.m_171423_(-3.5F, -3.0F, -2.8F, 0.0F, 0.15F, -0.2F));
        head.m_171599_("mask_tusk_right",
                CubeListBuilder.m_171558_().m_171514_(0, 52).m_171481_(0.0F, -1.0F, -1.0F, 7, 2, 2),
                PartPose.m_171423_(3.5F, -3.0F, -2.8F, 0.0F, -0.15F, 0.2F));

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 16).m_171488_(-5.0F, 0.0F, -3.0F, 10, 11, 6, none)
                        .m_171514_(16, 33).m_171488_(-7.0F, -0.5F, -3.4F, 14, 5, 7, new CubeDeformation(0.18F)),
                PartPose.m_171423_(0.0F, 2.0F, 0.5F, 0.34F, 0.0F, 0.0F));
        // Five collar spikes spaced 2.25 apart, from -4.5 to 4.5, with a roll of i*0.16. All share
        // texture offset 0,56.
        for (int i = -2; i <= 2; i++) {
            body.m_171599_("collar_tusk_" + i,
                    CubeListBuilder.m_171558_().m_171514_(0, 56).m_171481_(-0.75F, 0.0F, -0.75F, 2, 5, 2),
                    PartPose.m_171423_(i * 2.25F, 3.0F, -3.6F, -0.18F, 0.0F, i * 0.16F));
        }

        PartDefinition rightArm = root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 16).m_171488_(-4.0F, -2.5F, -2.5F, 5, 13, 5, none)
                        .m_171514_(40, 34).m_171488_(-4.3F, 3.5F, -2.8F, 6, 7, 6, new CubeDeformation(0.12F)),
                PartPose.m_171423_(-6.2F, 4.0F, 0.0F, -0.5F, 0.0F, 0.12F));
        rightArm.m_171599_("right_blade",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 47).m_171481_(-1.0F, -1.0F, -9.0F, 2, 2, 10)
                        .m_171514_(52, 56).m_171481_(-1.0F, -1.0F, -11.0F, 2, 1, 4),
                PartPose.m_171423_(-1.8F, 9.5F, -1.5F, -0.42F, 0.0F, 0.0F));

        // Mirrors the right arm: the pose is flipped in x and in roll. The armour cube and the
        // blade reuse the right side's texture offsets, with an extra builder call before each
        // cube.
        PartDefinition leftArm = root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 47).m_171488_(-1.0F, -2.5F, -2.5F, 5, 13, 5, none)
                        .m_171514_(40, 34).m_171480_().m_171488_(-1.7F, 3.5F, -2.8F, 6, 7, 6, new CubeDeformation(0.12F)),
                PartPose.m_171423_(6.2F, 4.0F, 0.0F, -0.5F, 0.0F, -0.12F));
        leftArm.m_171599_("left_blade",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 47).m_171480_().m_171481_(-1.0F, -1.0F, -9.0F, 2, 2, 10)
                        .m_171514_(52, 56).m_171480_().m_171481_(-1.0F, -1.0F, -11.0F, 2, 1, 4),
                PartPose.m_171423_(1.8F, 9.5F, -1.5F, -0.42F, 0.0F, 0.0F));

        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.6F, 0.0F, -2.5F, 5, 11, 5, none),
                PartPose.m_171423_(-2.5F, 12.5F, 0.8F, 0.18F, 0.0F, 0.04F));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.4F, 0.0F, -2.5F, 5, 11, 5, none),
                PartPose.m_171423_(2.5F, 12.5F, 0.8F, 0.18F, 0.0F, -0.04F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(BloodseekerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Movement scale: a limbSwingAmount of 0.4 gives 0.6, and anything from about 0.67 upward
        // is capped at 1. A still mob (0) gets no swing.
        float runIntensity = Math.min(1.0F, limbSwingAmount * 1.5F);
        // The base angles equal the baked poses (0.34 for the body, -0.18 for the head, 0.18 for
        // the legs, -0.5 for the arms). With runIntensity at 0, every part therefore rests where
        // createBodyLayer put it.
        this.body.f_104203_ = 0.34F + Mth.m_14031_(limbSwing * 1.33F) * 0.035F * runIntensity;
        // Degrees to radians, then damped: a 40 degree yaw becomes about 0.70 rad, then about 0.52
        // rad.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F) * 0.75F;
        this.head.f_104203_ = -0.18F + headPitch * ((float) Math.PI / 180.0F) * 0.65F;

        this.rightLeg.f_104203_ = 0.18F + Mth.m_14089_(limbSwing * 0.8F) * 1.15F * runIntensity;
        // Adding π puts the two legs in opposite phase, and each arm shares the phase of the
        // opposite leg.
        this.leftLeg.f_104203_ = 0.18F + Mth.m_14089_(limbSwing * 0.8F + (float) Math.PI) * 1.15F * runIntensity;
        this.rightArm.f_104203_ = -0.5F + Mth.m_14089_(limbSwing * 0.8F + (float) Math.PI) * 1.25F * runIntensity;
        this.leftArm.f_104203_ = -0.5F + Mth.m_14089_(limbSwing * 0.8F) * 1.25F * runIntensity;
        // The roll is reset every frame to the baked values, since nothing else in this method
        // changes it.
        this.rightArm.f_104205_ = 0.12F;
        this.leftArm.f_104205_ = -0.12F;

        // strike = sin(f_102608_ * π) rises from 0 to 1 at 0.5 and then falls back. At the peak
        // both arms go to -2.4 rad and the body to 0.56, replacing the walk values computed above.
        // The legs and head keep their walk angles.
        if (this.f_102608_ > 0.0F) {
            float strike = Mth.m_14031_(this.f_102608_ * (float) Math.PI);
            this.rightArm.f_104203_ = -0.5F - 1.9F * strike;
            this.leftArm.f_104203_ = -0.5F - 1.9F * strike;
            this.body.f_104203_ = 0.34F + 0.22F * strike;
        }
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                      float red, float green, float blue, float alpha) {
        // Draws root and, through it, every child part in one call.
        this.root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }
}
