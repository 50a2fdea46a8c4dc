/*
 * Holds a single server-wide Pudge level as SavedData under NAME, written to and loaded from the
 * "Level" key and never loaded below 1. getLevel reports it capped by
 * PudgeLevelingConfig.MAX_LEVEL, and advance moves it toward that cap, calling m_77762_ only when
 * the stored value changes.
 */
package com.evmetix.dota2heroes.world.pudge;

import com.evmetix.dota2heroes.config.pudge.PudgeLevelingConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class PudgeProgressionData extends SavedData {
    private static final String NAME = "dota2heroes_pudge_progression";

    private int level = 1;

    public static PudgeProgressionData get(MinecraftServer server) {
        return server.m_129783_()
                .m_8895_()
                .m_164861_(PudgeProgressionData::load, PudgeProgressionData::new, NAME);
    }

    public static PudgeProgressionData load(CompoundTag tag) {
        PudgeProgressionData data = new PudgeProgressionData();
        data.level = Math.max(1, tag.m_128451_("Level"));
        return data;
    }

    public int getLevel() {
        return Math.min(this.level, PudgeLevelingConfig.MAX_LEVEL.get());
    }

    public void advance() {
        // This can lower the level as well as raise it: stored 7 with max 5 gives 5, which differs
        // from 7 and so is kept; at 5 with max 5 it returns early.
        int newLevel = Math.min(PudgeLevelingConfig.MAX_LEVEL.get(), this.level + 1);
        if (newLevel == this.level) {
            return;
        }
        this.level = newLevel;
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("Level", this.level);
        return tag;
    }
}
