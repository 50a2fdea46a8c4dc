// Plain stand-in for Minecraft's VertexConsumer, written from this stand-in's needs: takes whole vertices.
package com.mojang.blaze3d.vertex;

@FunctionalInterface
public interface VertexConsumer {
    /** One vertex: position already transformed by the pose, colour, texture u/v (0..1), overlay, light, normal. */
    void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                 int overlay, int light, float normalX, float normalY, float normalZ);
}
