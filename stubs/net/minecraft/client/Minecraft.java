// Plain stand-in for Minecraft's client (Minecraft), written from this mod's needs: client registration and one rendered frame.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Minecraft {
    /** The GUI size of an 854x480 window at GUI scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    public static final int FULL_BRIGHT = 0xF000F0;
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
    private static Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    private Minecraft() {
    }

    /** Client start for one mod bus: layer definitions, then renderers, then the renderers built from the baked layers. */
    public static synchronized void bootstrap(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> registered = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(registered));
        registered.forEach((location, supplier) -> LAYERS.put(location, supplier.get()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(LAYERS));
    }

    public static Set<ModelLayerLocation> layers() {
        return Set.copyOf(LAYERS.keySet());
    }

    /** Bakes a registered layer into a fresh root part, as a renderer's context does. */
    public static ModelPart bakeLayer(ModelLayerLocation location) {
        return new EntityRendererProvider.Context(LAYERS).m_174023_(location);
    }

    @Nullable
    public static EntityRenderer<?> renderer(EntityType<?> type) {
        return renderers.get(type);
    }

    /** One frame: every entity of the level with a renderer, then the boss-bar overlay for the player's bars. */
    @SuppressWarnings("unchecked")
    public static Frame renderFrame(ServerLevel level, ServerPlayer player) {
        float partialTick = 0.0F;
        PoseStack poseStack = new PoseStack();
        List<EntityDraw> draws = new ArrayList<>();
        for (Entity entity : List.copyOf(level.entities())) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
            if (renderer == null || entity.m_213877_()) {
                continue;
            }
            VertexCounter counter = new VertexCounter();
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, counter, FULL_BRIGHT);
            if (!poseStack.m_85851_()) {
                throw new IllegalStateException("Pose stack not empty after rendering " + entity.m_6095_());
            }
            draws.add(new EntityDraw(entity, renderer.m_5478_(entity), counter.vertices, counter.min.clone(), counter.max.clone()));
        }
        GuiGraphics gui = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        List<Bar> bars = new ArrayList<>();
        int x = gui.m_280182_() / 2 - 91;
        int y = 12;
        for (ServerBossEvent bossEvent : List.copyOf(player.bossEvents)) {
            bars.add(new Bar(bossEvent, x, y));
            CustomizeGuiOverlayEvent.BossEventProgress event = MinecraftForge.EVENT_BUS.post(
                    new CustomizeGuiOverlayEvent.BossEventProgress(gui, bossEvent, x, y, 10 + 9));
            y += event.getIncrement();
            if (y >= gui.m_280206_() / 3) {
                break;
            }
        }
        return new Frame(gui, List.copyOf(draws), List.copyOf(bars));
    }

    /** What one frame drew: the GUI with its fills, each rendered entity, and where each boss bar went. */
    public record Frame(GuiGraphics gui, List<EntityDraw> entities, List<Bar> bars) {
    }

    /** One entity drawn: its texture, how many vertices its model sent, and their bounds in blocks around the entity. */
    public record EntityDraw(Entity entity, ResourceLocation texture, int vertices, float[] min, float[] max) {
        public float height() {
            return this.max[1] - this.min[1];
        }
    }

    public record Bar(BossEvent bossEvent, int x, int y) {
    }

    private static final class VertexCounter implements VertexConsumer {
        int vertices;
        final float[] min = { Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY };
        final float[] max = { Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY };

        @Override
        public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                            int overlay, int light, float normalX, float normalY, float normalZ) {
            this.vertices++;
            float[] position = { x, y, z };
            for (int i = 0; i < 3; i++) {
                this.min[i] = Math.min(this.min[i], position[i]);
                this.max[i] = Math.max(this.max[i], position[i]);
            }
        }
    }
}
