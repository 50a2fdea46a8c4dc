// Plain stand-in for Minecraft's PoseStack, written from this mod's calls: a stack of pose and normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        this.m_85850_().pose.translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose last = this.m_85850_();
        last.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                last.normal.scale(-1.0F);
            }
        } else {
            last.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void m_252781_(Quaternionf rotation) {
        Pose last = this.m_85850_();
        last.pose.rotate(rotation);
        last.normal.rotate(rotation);
    }

    public void m_85836_() {
        Pose last = this.m_85850_();
        this.poses.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() {
        // Popping the root pose throws here, whereas Minecraft's PoseStack removes it without a
        // check.
        if (this.poses.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        this.poses.removeLast();
    }

    public Pose m_85850_() {
        return this.poses.getLast();
    }

    /** True when only the root pose is left, that is every push has been popped. */
    public boolean m_85851_() {
        return this.poses.size() == 1;
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return this.pose;
        }

        public Matrix3f m_252943_() {
            return this.normal;
        }
    }
}
