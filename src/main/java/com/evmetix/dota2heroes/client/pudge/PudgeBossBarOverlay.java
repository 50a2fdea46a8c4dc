/*
 * Draws extra decoration on the boss bar of any boss event whose name text starts with "Pudge" and
 * widens the gap below it. Forge calls decorate on the client for each boss bar being drawn.
 * Nothing is stored between calls, so every frame redraws from the event's current position.
 */
package com.evmetix.dota2heroes.client.pudge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dota2heroes", value = Dist.CLIENT)
public final class PudgeBossBarOverlay {
    private PudgeBossBarOverlay() {
    }

    @SubscribeEvent
    public static void decorate(CustomizeGuiOverlayEvent.BossEventProgress event) {
        // The test is a case-sensitive prefix match, so "Pudge the Butcher" matches while "pudge"
        // does not.
        if (!event.getBossEvent().m_18861_().getString().startsWith("Pudge")) {
            return;
        }
        GuiGraphics g = event.getGuiGraphics();
        int x = event.getX();
        int y = event.getY();
        // All offsets are taken from the bar's top-left point given by the event. This call spans
        // x-3 to x+185 just above the bar, the next one runs along y+6 to y+8, and the last four
        // hang below it, reaching down to y+19.
        g.m_280509_(x - 3, y - 3, x + 185, y - 1, 0xCC26340B);
        g.m_280509_(x - 2, y + 6, x + 184, y + 8, 0xCC6C251D);
        g.m_280509_(x + 18, y + 8, x + 25, y + 15, 0xCC91A847);
        g.m_280509_(x + 70, y + 8, x + 76, y + 18, 0xCC4F641B);
        g.m_280509_(x + 129, y + 8, x + 137, y + 14, 0xCC8B3428);
        g.m_280509_(x + 164, y + 8, x + 169, y + 19, 0xCC4F641B);
        // Math.max only raises the spacing to the next bar, so a larger increment set elsewhere is
        // kept. Otherwise the spacing grows to at least 24, leaving room for the pieces drawn
        // below the bar.
        event.setIncrement(Math.max(event.getIncrement(), 24));
    }
}
