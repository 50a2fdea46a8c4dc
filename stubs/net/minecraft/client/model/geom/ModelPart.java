// Plain stand-in for Minecraft's ModelPart, written from this mod's calls: a posed part with cubes and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Posing and drawing follow Minecraft's ModelPart, but this stub copies the cube list on
 * construction, so a list holding null fails here, while Minecraft's keeps the list it is given.
 */
public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float f_233553_ = 1.0F;
    public float f_233554_ = 1.0F;
    public float f_233555_ = 1.0F;
    public boolean f_104207_ = true;
    public boolean f_233556_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /**
     * Minecraft's ModelPart keeps its cube list private and has no such accessor.
     */
    public List<Cube> cubes() {
        return this.cubes;
    }

    /** This part and all its descendants, depth first. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void m_171322_(PartPose pose) {
        this.f_104200_ = pose.f_171405_;
        this.f_104201_ = pose.f_171406_;
        this.f_104202_ = pose.f_171407_;
        this.f_104203_ = pose.f_171408_;
        this.f_104204_ = pose.f_171409_;
        this.f_104205_ = pose.f_171410_;
        this.f_233553_ = 1.0F;
        this.f_233554_ = 1.0F;
        this.f_233555_ = 1.0F;
    }

    public void m_233560_(PartPose pose) {
        this.initialPose = pose;
    }

    public PartPose m_233566_() {
        return PartPose.m_171423_(this.f_104200_, this.f_104201_, this.f_104202_, this.f_104203_, this.f_104204_, this.f_104205_);
    }

    public PartPose m_233568_() {
        return this.initialPose;
    }

    public void m_233569_() {
        this.m_171322_(this.initialPose);
    }

    public void m_104315_(PoseStack poseStack) {
        poseStack.m_85837_(this.f_104200_ / 16.0F, this.f_104201_ / 16.0F, this.f_104202_ / 16.0F);
        if (this.f_104203_ != 0.0F || this.f_104204_ != 0.0F || this.f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(this.f_104205_, this.f_104204_, this.f_104203_));
        }
        if (this.f_233553_ != 1.0F || this.f_233554_ != 1.0F || this.f_233555_ != 1.0F) {
            poseStack.m_85841_(this.f_233553_, this.f_233554_, this.f_233555_);
        }
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        this.m_104306_(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Walks this part and its children, sending every face of every cube to the consumer under the current pose. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        if (!this.f_104207_ || (this.cubes.isEmpty() && this.children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        this.m_104315_(poseStack);
        if (!this.f_233556_) {
            for (Cube cube : this.cubes) {
                cube.m_171332_(poseStack.m_85850_(), consumer, light, overlay, red, green, blue, alpha);
            }
        }
        for (ModelPart child : this.children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** A box in pixels, unwrapped on the texture from (texU, texV) in the usual box layout. */
    public static final class Cube {
        public final float f_104335_;
        public final float f_104336_;
        public final float f_104337_;
        public final float f_104338_;
        public final float f_104339_;
        public final float f_104340_;
        private final Polygon[] polygons;

        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                    float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            this.f_104335_ = x;
            this.f_104336_ = y;
            this.f_104337_ = z;
            this.f_104338_ = x + width;
            this.f_104339_ = y + height;
            this.f_104340_ = z + depth;
            float x1 = x - growX;
            float y1 = y - growY;
            float z1 = z - growZ;
            float x2 = x + width + growX;
            float y2 = y + height + growY;
            float z2 = z + depth + growZ;
            if (mirror) {
                float swap = x2;
                x2 = x1;
                x1 = swap;
            }
            Vector3f p000 = new Vector3f(x1, y1, z1);
            Vector3f p100 = new Vector3f(x2, y1, z1);
            Vector3f p110 = new Vector3f(x2, y2, z1);
            Vector3f p010 = new Vector3f(x1, y2, z1);
            Vector3f p001 = new Vector3f(x1, y1, z2);
            Vector3f p101 = new Vector3f(x2, y1, z2);
            Vector3f p111 = new Vector3f(x2, y2, z2);
            Vector3f p011 = new Vector3f(x1, y2, z2);
            float u0 = texU;
            float u1 = texU + depth;
            float u2 = texU + depth + width;
            float u3 = texU + depth + width + width;
            float u4 = texU + depth + width + depth;
            float u5 = texU + depth + width + depth + width;
            float v0 = texV;
            float v1 = texV + depth;
            float v2 = texV + depth + height;
            float[] tex = { texWidth, texHeight };
            this.polygons = new Polygon[] {
                    new Polygon(new Vector3f[] { p000, p100, p101, p001 }, u1, v0, u2, v1, tex, mirror, new Vector3f(0, -1, 0)),
                    new Polygon(new Vector3f[] { p010, p011, p111, p110 }, u2, v0, u3, v1, tex, mirror, new Vector3f(0, 1, 0)),
                    new Polygon(new Vector3f[] { p000, p001, p011, p010 }, u0, v1, u1, v2, tex, mirror, new Vector3f(-1, 0, 0)),
                    new Polygon(new Vector3f[] { p000, p010, p110, p100 }, u1, v1, u2, v2, tex, mirror, new Vector3f(0, 0, -1)),
                    new Polygon(new Vector3f[] { p100, p110, p111, p101 }, u2, v1, u4, v2, tex, mirror, new Vector3f(1, 0, 0)),
                    new Polygon(new Vector3f[] { p001, p101, p111, p011 }, u4, v1, u5, v2, tex, mirror, new Vector3f(0, 0, 1)) };
        }

        /** Sends the six faces (four vertices each) to the consumer, in blocks, under the given pose. */
        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay,
                              float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (Polygon polygon : this.polygons) {
                Vector3f normal = normalMatrix.transform(new Vector3f(polygon.normal));
                if (normal.lengthSquared() > 0.0F) {
                    normal.normalize();
                }
                for (int i = 0; i < 4; i++) {
                    Vector3f local = polygon.positions[i];
                    Vector4f position = matrix.transform(new Vector4f(local.x / 16.0F, local.y / 16.0F, local.z / 16.0F, 1.0F));
                    consumer.m_5954_(position.x, position.y, position.z, red, green, blue, alpha, polygon.u[i], polygon.v[i],
                            overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }

    private static final class Polygon {
        final Vector3f[] positions;
        final float[] u = new float[4];
        final float[] v = new float[4];
        final Vector3f normal;

        Polygon(Vector3f[] positions, float uMin, float vMin, float uMax, float vMax, float[] texSize, boolean mirror, Vector3f normal) {
            float[][] corners = { { uMax, vMin }, { uMin, vMin }, { uMin, vMax }, { uMax, vMax } };
            // When mirrored, this stub reverses the corners first and then gives out UVs by index,
            // so each corner gets a different UV. Minecraft's Polygon assigns the UVs first and
            // then reverses the corners, so every UV stays with its corner.
            if (mirror) {
                Vector3f[] reversed = new Vector3f[4];
                for (int i = 0; i < 4; i++) {
                    reversed[i] = positions[3 - i];
                }
                positions = reversed;
                normal.x = -normal.x;
            }
            this.positions = positions;
            for (int i = 0; i < 4; i++) {
                this.u[i] = corners[i][0] / texSize[0];
                this.v[i] = corners[i][1] / texSize[1];
            }
            this.normal = normal;
        }
    }
}
