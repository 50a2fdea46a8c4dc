// Plain stand-in for Minecraft's BossEvent, written from this mod's calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private Component name;
    private float progress = 1.0F;
    private final BossBarColor color;
    private final BossBarOverlay overlay;
    private boolean darkenScreen;
    private boolean playBossMusic;
    private boolean createWorldFog;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component m_18861_() {
        return this.name;
    }

    /**
     * Only stores the value: the ServerBossEvent here does not override this setter, while
     * Minecraft's ServerBossEvent resends the change to its players.
     */
    public void m_6456_(Component name) {
        this.name = name;
    }

    public float m_142717_() {
        return this.progress;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public BossBarColor m_18862_() {
        return this.color;
    }

    public BossBarOverlay m_18863_() {
        return this.overlay;
    }

    public void m_7003_(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
    }

    public void m_7005_(boolean playBossMusic) {
        this.playBossMusic = playBossMusic;
    }

    public void m_7006_(boolean createWorldFog) {
        this.createWorldFog = createWorldFog;
    }

    public boolean m_18864_() {
        return this.darkenScreen;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
