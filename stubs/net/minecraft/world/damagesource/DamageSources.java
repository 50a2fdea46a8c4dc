// Plain stand-in for Minecraft's DamageSources, written from this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * One shared instance here, whereas Minecraft keeps one per level.
     */
    public static final DamageSources INSTANCE = new DamageSources();

    public DamageSource m_269425_() {
        return new DamageSource("generic", null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player);
    }
}
