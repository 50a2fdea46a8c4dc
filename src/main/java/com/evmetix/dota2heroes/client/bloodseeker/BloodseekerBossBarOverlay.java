/*
 * Draws extra blood-coloured rectangles around a matching boss bar on the client, and widens the
 * gap before the next bar so the hanging drips have room. It reads the bar's screen position from
 * the event on each call and keeps no state between calls.
 */
package com.evmetix.dota2heroes.client.bloodseeker;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Decorates any boss bar whose displayed title starts with "Bloodseeker"; the match is by text and
 * case-sensitive.
 */
@Mod.EventBusSubscriber(modid = "dota2heroes", value = Dist.CLIENT)
public final class BloodseekerBossBarOverlay {
    /**
     * Packed colours with the top byte as alpha, so the values 0xCC, 0xE0 and 0xD0 leave each fill
     * slightly see-through.
     */
    private static final int DARK_BLOOD = 0xCC310006;
    private static final int BRIGHT_BLOOD = 0xE0A50008;
    private static final int DRIED_BLOOD = 0xD0620909;

    private BloodseekerBossBarOverlay() {
    }

    @SubscribeEvent
    public static void decorateBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        if (!event.getBossEvent().m_18861_().getString().startsWith("Bloodseeker")) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int x = event.getX();
        int y = event.getY();

        // Blood trim above and below the bar, with drips hanging from the lower edge.
        graphics.m_280509_(x - 3, y - 3, x + 185, y - 1, DARK_BLOOD);
        graphics.m_280509_(x - 2, y + 6, x + 184, y + 8, DRIED_BLOOD);
        // Each bright drip is a wider block with a narrower tip under it: here x+8..x+12, then
        // x+9..x+11, ending at y+18.
        graphics.m_280509_(x + 8, y + 8, x + 12, y + 14, BRIGHT_BLOOD);
        graphics.m_280509_(x + 9, y + 14, x + 11, y + 18, BRIGHT_BLOOD);

        graphics.m_280509_(x + 37, y + 8, x + 42, y + 12, DARK_BLOOD);
        graphics.m_280509_(x + 75, y + 8, x + 79, y + 16, BRIGHT_BLOOD);
        graphics.m_280509_(x + 76, y + 16, x + 78, y + 20, BRIGHT_BLOOD);
        graphics.m_280509_(x + 121, y + 8, x + 127, y + 13, DARK_BLOOD);
        graphics.m_280509_(x + 158, y + 8, x + 162, y + 17, BRIGHT_BLOOD);
        graphics.m_280509_(x + 159, y + 17, x + 161, y + 21, BRIGHT_BLOOD);

        // The deepest drip reaches y+21, so the increment is raised to at least 24. Math.max keeps
        // any larger value that was already set.
        event.setIncrement(Math.max(event.getIncrement(), 24));
    }
}
