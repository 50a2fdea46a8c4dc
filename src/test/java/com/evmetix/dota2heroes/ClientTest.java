/*
 * Tests client rendering through Minecraft.renderFrame. It covers the registered model layers and
 * renderers, each boss's texture and vertex count, Pudge's height growing with meat shield stacks,
 * the left arm pose while attacking, and the fills drawn over boss bars. coloursAt ties a bar to
 * its overlay fills by a top-left corner 3 pixels up and to the left of the bar.
 */
package com.evmetix.dota2heroes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmetix.dota2heroes.client.bloodseeker.BloodseekerClientEvents;
import com.evmetix.dota2heroes.client.bloodseeker.BloodseekerRenderer;
import com.evmetix.dota2heroes.client.pudge.PudgeClientEvents;
import com.evmetix.dota2heroes.client.pudge.PudgeModel;
import com.evmetix.dota2heroes.client.pudge.PudgeRenderer;
import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;
import com.evmetix.dota2heroes.registry.ModEntities;
import com.evmetix.dota2heroes.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir
    Path gameDir;

    /**
     * Returns the colours of fills whose x1 and y1 are each 3 below the bar's x and y. An empty
     * set means no overlay was drawn for that bar.
     */
    private static Set<Integer> coloursAt(Minecraft.Frame frame, Minecraft.Bar bar) {
        return frame.gui().fills.stream().filter(fill -> fill.x1() == bar.x() - 3 && fill.y1() == bar.y() - 3)
                .map(GuiGraphics.Fill::color).collect(java.util.stream.Collectors.toSet());
    }

    @Test
    void bossesAreRenderedThroughTheirRegisteredLayersAndRenderers() {
        TestWorld world = new TestWorld(this.gameDir);
        assertTrue(Minecraft.layers().containsAll(Set.of(BloodseekerClientEvents.BLOODSEEKER_LAYER, PudgeClientEvents.PUDGE_LAYER)));
        assertInstanceOf(BloodseekerRenderer.class, Minecraft.renderer(ModEntities.BLOODSEEKER.get()));
        assertInstanceOf(PudgeRenderer.class, Minecraft.renderer(ModEntities.PUDGE.get()));
        world.spawn(ModItems.BLOODSEEKER_SPAWN_EGG, 20.0D, 64.0D, 0.0D);
        PudgeEntity pudge = world.spawn(ModItems.PUDGE_SPAWN_EGG, 0.0D, 64.0D, 30.0D);
        world.tick(1);
        List<Minecraft.EntityDraw> draws = Minecraft.renderFrame(world.level, world.player).entities();
        // In this frame the Bloodseeker, spawned first, is drawn first and Pudge second.
        assertEquals(List.of(new ResourceLocation("dota2heroes", "textures/entity/bloodseeker.png"),
                new ResourceLocation("dota2heroes", "textures/entity/pudge.png")), draws.stream().map(Minecraft.EntityDraw::texture).toList());
        assertTrue(draws.stream().allMatch(draw -> draw.vertices() > 0));
        float height = draws.get(1).height();
        // Ten meat shield stacks must scale Pudge's drawn height by a factor of 1.1, within 1e-3.
        for (int stack = 0; stack < 10; stack++) {
            pudge.addMeatShieldStack();
        }
        assertEquals(height * 1.1F, Minecraft.renderFrame(world.level, world.player).entities().get(1).height(), 1.0E-3F);
    }

    @Test
    void pudgeSwingsItsCleaverWhenAttacking() {
        TestWorld world = new TestWorld(this.gameDir);
        ModelPart root = Minecraft.bakeLayer(PudgeClientEvents.PUDGE_LAYER);
        PudgeModel model = new PudgeModel(root);
        // f_102608_ is set to 0.5 before m_6973_ runs, so the pose is computed at that value. The
        // left_arm part's f_104203_ must then be -2.25.
        model.f_102608_ = 0.5F;
        model.m_6973_(world.spawn(ModItems.PUDGE_SPAWN_EGG, 0.0D, 64.0D, 30.0D), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        assertEquals(-2.25F, root.m_171324_("left_arm").f_104203_, 1.0E-6F);
    }

    @Test
    void bossBarOverlaysDecorateTheLiveBossesBars() {
        TestWorld world = new TestWorld(this.gameDir);
        world.spawn(ModItems.PUDGE_SPAWN_EGG, 0.0D, 64.0D, 30.0D);
        BloodseekerEntity bloodseeker = world.spawn(ModItems.BLOODSEEKER_SPAWN_EGG, 20.0D, 64.0D, 0.0D);
        world.tick(1);
        Minecraft.Frame frame = Minecraft.renderFrame(world.level, world.player);
        List<Minecraft.Bar> bars = frame.bars();
        // Pudge was spawned first, so bar 0 is Pudge's with -869911541 and bar 1 is the
        // Bloodseeker's with 0xCC310006. The two bars are 24 pixels apart.
        assertEquals(24, bars.get(1).y() - bars.get(0).y());
        assertEquals(Set.of(-869911541), coloursAt(frame, bars.get(0)));
        assertEquals(Set.of(0xCC310006), coloursAt(frame, bars.get(1)));
        assertTrue(bloodseeker.m_6084_());
    }

    @Test
    void overlaysMatchTheStartOfTheTitleOnly() {
        TestWorld world = new TestWorld(this.gameDir);
        // Four bars are added in order, and only titles beginning with Bloodseeker or Pudge get
        // fills; The Pudge gets none. Gaps are 19 after plain bars (12 to 31 to 50) and 24 after
        // the decorated Bloodseeker bar (50 to 74).
        for (String title : List.of("Zombie", "The Pudge", "Bloodseeker", "Pudge")) {
            new ServerBossEvent(Component.m_237113_(title), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS).m_6543_(world.player);
        }
        Minecraft.Frame frame = Minecraft.renderFrame(world.level, world.player);
        List<Minecraft.Bar> bars = frame.bars();
        assertEquals(List.of(12, 31, 50, 74), bars.stream().map(Minecraft.Bar::y).toList());
        assertEquals(Set.of(), coloursAt(frame, bars.get(0)));
        assertEquals(Set.of(), coloursAt(frame, bars.get(1)));
        assertEquals(Set.of(0xCC310006), coloursAt(frame, bars.get(2)));
        assertEquals(Set.of(-869911541), coloursAt(frame, bars.get(3)));
    }
}
