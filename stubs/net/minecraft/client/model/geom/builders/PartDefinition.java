// Plain stand-in for Minecraft's PartDefinition, written from this mod's calls: a part's cubes, pose and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(cubes.m_171557_(), partPose);
        this.children.put(name, child);
        return child;
    }

    /**
     * A missing name throws here, whereas in Minecraft PartDefinition returns null and only
     * ModelPart throws this message.
     */
    public PartDefinition m_171597_(String name) {
        PartDefinition child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        this.children.forEach((name, child) -> baked.put(name, child.m_171583_(texWidth, texHeight)));
        ModelPart part = new ModelPart(this.cubes.stream().map(cube -> cube.m_171455_(texWidth, texHeight)).toList(), baked);
        part.m_233560_(this.partPose);
        part.m_171322_(this.partPose);
        return part;
    }
}
