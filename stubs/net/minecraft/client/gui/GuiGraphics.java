// Plain stand-in for Minecraft's GuiGraphics, written from this mod's calls: a GUI-sized canvas that records its fills.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** Every fill, in order, with corners normalised so x1 <= x2 and y1 <= y2; colour is ARGB. */
    public final List<Fill> fills = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_280182_() {
        return this.width;
    }

    public int m_280206_() {
        return this.height;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        this.fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }
}
