/*
 * Keeps one server-wide Bloodseeker level as SavedData, starting at 1 and stored under the "Level"
 * key by m_7176_ and read back by load. get looks up or creates the instance under DATA_NAME,
 * advance raises the level one step at a time, and getLevel caps what it reports at
 * BloodseekerLevelingConfig.MAX_LEVEL.
 */
package com.evmetix.dota2heroes.world.bloodseeker;

import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerLevelingConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class BloodseekerProgressionData extends SavedData {

    private static final String DATA_NAME = "dota2heroes_bloodseeker_progression";

    private int level = 1;

    public static BloodseekerProgressionData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(BloodseekerProgressionData::load, BloodseekerProgressionData::new, DATA_NAME);
    }

    public static BloodseekerProgressionData load(CompoundTag tag) {
        BloodseekerProgressionData data = new BloodseekerProgressionData();
        // Stored values below 1 are raised to 1, so a saved 0 loads as level 1.
        data.level = Math.max(1, tag.m_128451_("Level"));
        return data;
    }

    public int getLevel() {
        // Only the reported value is capped: with 7 stored and a max of 5 this returns 5 while 7
        // stays saved.
        return Math.min(this.level, BloodseekerLevelingConfig.MAX_LEVEL.get());
    }

    public int advance() {
        final int maxLevel = BloodseekerLevelingConfig.MAX_LEVEL.get();
        // At or above the max nothing changes and m_77762_ is not called, so a stored 7 with max 5
        // stays 7.
        if (this.level < maxLevel) {
            this.level++;
            m_77762_();
        }
        return getLevel();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("Level", this.level);
        return tag;
    }
}
