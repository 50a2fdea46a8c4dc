// Plain stand-in for Minecraft's NearestAttackableTargetGoal: the nearest match within follow range, when the mob has no target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    @Nullable private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * The interval, mustSee and mustReach are ignored, so the search runs on every check with no
     * sight or path test; Minecraft checks at random, one chance in the interval, and honours both
     * flags.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity current = this.mob.m_5448_();
        return (current == null || !current.m_6084_()) && this.find() != null;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.find());
    }

    @Nullable
    private T find() {
        double range = this.mob.m_21133_(Attributes.f_22277_);
        return this.mob.m_9236_().m_6443_(this.targetType, this.mob.m_20191_().m_82400_(range), candidate ->
                        candidate != this.mob && candidate.m_6084_() && this.mob.m_20280_(candidate) <= range * range
                        && !(candidate instanceof Player player && (player.m_7500_() || player.m_5833_()))
                        && (this.selector == null || this.selector.test(candidate)))
                .stream().min(Comparator.comparingDouble(this.mob::m_20280_)).orElse(null);
    }
}
