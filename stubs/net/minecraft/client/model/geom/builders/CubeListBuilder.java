// Plain stand-in for Minecraft's CubeListBuilder, written from this mod's calls: texture offset and mirror apply to the boxes added after them.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Texture offset and mirror carry over to later boxes as in Minecraft. Boxes bake at the layer's
 * texture size with no per-box texture scale, which Minecraft's CubeDefinition supports.
 */
public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return this.m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        return this.m_171488_(x, y, z, width, height, depth, CubeDeformation.f_171458_);
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        this.cubes.add(new CubeDefinition(this.texU, this.texV, x, y, z, width, height, depth, deformation, this.mirror));
        return this;
    }

    public List<CubeDefinition> m_171557_() {
        return List.copyOf(this.cubes);
    }

    /** One box as declared; baked against the layer's texture size. */
    public record CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                                 CubeDeformation deformation, boolean mirror) {
        public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
            return new ModelPart.Cube(this.texU, this.texV, this.x, this.y, this.z, this.width, this.height, this.depth,
                    this.deformation.growX, this.deformation.growY, this.deformation.growZ, this.mirror, texWidth, texHeight);
        }
    }
}
