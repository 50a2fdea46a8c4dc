// Plain stand-in for Minecraft's MeleeAttackGoal: a hit for the attack damage at reach, every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private int cooldown;

    /**
     * The speed and the follow flag are ignored, so the mob never moves toward its target;
     * Minecraft's goal paths to it.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        this.cooldown = Math.max(this.cooldown - 1, 0);
        double reach = this.mob.m_20205_() * 2.0F * this.mob.m_20205_() * 2.0F + target.m_20205_();
        if (this.cooldown <= 0 && this.mob.m_20280_(target) <= reach) {
            this.cooldown = 20;
            this.mob.m_7327_(target);
        }
    }
}
