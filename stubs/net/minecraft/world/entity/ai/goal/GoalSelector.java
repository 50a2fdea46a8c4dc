// Plain stand-in for Minecraft's GoalSelector: goals by priority, each started, ticked and stopped on its own.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Object[]> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        this.goals.add(new Object[] { priority, goal });
        this.goals.sort(Comparator.comparingInt(entry -> (Integer) entry[0]));
    }

    public List<Goal> goals() {
        return this.goals.stream().map(entry -> (Goal) entry[1]).toList();
    }

    /**
     * Every goal that can run does so at once; in Minecraft, goals that share a control flag
     * exclude each other by priority.
     */
    public void tick() {
        for (Goal goal : this.goals()) {
            if (this.running.contains(goal)) {
                if (goal.m_8045_()) {
                    goal.m_8037_();
                } else {
                    goal.m_8041_();
                    this.running.remove(goal);
                }
            } else if (goal.m_8036_()) {
                goal.m_8056_();
                this.running.add(goal);
                goal.m_8037_();
            }
        }
    }
}
