/*
 * Tests what mod loading leaves behind: registry entries in the mod namespace, config files
 * written under the temporary game directory, how edited values are clamped or filtered, the
 * bosses' default attributes, and the creative tab. Tests that read registries build a TestWorld
 * first, even when it is not used afterwards.
 */
package com.evmetix.dota2heroes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmetix.dota2heroes.config.bloodseeker.BloodseekerLevelingConfig;
import com.evmetix.dota2heroes.config.pudge.PudgeHeroConfig;
import com.evmetix.dota2heroes.entity.bloodseeker.BloodseekerEntity;
import com.evmetix.dota2heroes.entity.pudge.PudgeEntity;
import com.evmetix.dota2heroes.registry.ModEntities;
import com.evmetix.dota2heroes.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest {
    @TempDir
    Path gameDir;

    /**
     * Each path must resolve to a value, and the namespace must hold exactly that many keys. An
     * extra or missing entry fails with the registry's name as the message.
     */
    private static void assertRegistered(ForgeRegistry<?> registry, String... paths) {
        for (String path : paths) {
            assertNotNull(registry.getValue(new ResourceLocation(Dota2Heroes.MOD_ID, path)), registry + " " + path);
        }
        assertEquals(paths.length, registry.getKeys().stream().filter(id -> id.m_135827_().equals(Dota2Heroes.MOD_ID)).count(), registry.toString());
    }

    @Test
    void everyRegistryHoldsTheModsEntries() {
        new TestWorld(this.gameDir);
        assertRegistered(ForgeRegistries.ENTITY_TYPES, "bloodseeker", "pudge");
        assertRegistered(ForgeRegistries.MOB_EFFECTS, "thirst_mark", "blood_bath_slowness", "rupture", "dismembered");
        assertRegistered(ForgeRegistries.BLOCKS, "bloodseeker_altar");
        assertRegistered(ForgeRegistries.BLOCK_ENTITY_TYPES, "bloodseeker_altar");
        assertRegistered(ForgeRegistries.ITEMS, "dota2_tab_icon", "bloodseeker_spawn_egg", "pudge_spawn_egg");
        assertRegistered(ForgeRegistries.CREATIVE_MODE_TABS, "dota2");
        assertRegistered(ForgeRegistries.STRUCTURE_TYPES, "bloodseeker_altar");
        assertRegistered(ForgeRegistries.STRUCTURE_PIECES, "bloodseeker_altar");
        assertRegistered(ForgeRegistries.FEATURES, "bloodseeker_dungeon");
    }

    @Test
    void configFilesAreWrittenAndEditedValuesTakeEffect() throws Exception {
        TestWorld world = new TestWorld(this.gameDir);
        Path config = this.gameDir.resolve("config/dota2");
        try (var files = Files.walk(config)) {
            // Files.walk descends into subfolders, so the twelve regular files are counted across
            // all of config/dota2.
            assertEquals(12, files.filter(Files::isRegularFile).count());
        }
        String pudge = Files.readString(config.resolve("heroes/pudge.toml"));
        assertTrue(pudge.contains("max_health = 900.0"), pudge);
        assertTrue(pudge.contains("Loot entries use item_id|chance_percent|min_count|max_count."), pudge);

        // Edited values are range-checked: Pudge health of 1200 is kept, max_level 5000 reads back
        // as 1000, and a movement speed of -1 reads back as 0.01.
        world.editConfig("dota2/heroes/pudge.toml", "pudge.max_health", 1200.0D);
        assertEquals(1200.0D, PudgeHeroConfig.MAX_HEALTH.get());
        world.editConfig("dota2/hero_growth/bloodseeker_leveling.toml", "leveling.max_level", 5000);
        assertEquals(1000, BloodseekerLevelingConfig.MAX_LEVEL.get());
        world.editConfig("dota2/heroes/pudge.toml", "pudge.movement_speed", -1.0D);
        assertEquals(0.01D, PudgeHeroConfig.MOVEMENT_SPEED.get());
    }

    @Test
    void malformedDropEntriesAreDropped() {
        TestWorld world = new TestWorld(this.gameDir);
        // Only two of nine entries survive: the full four-part entry and the one with counts 0 and
        // 0. The rest have three parts, a chance of 101 or NaN, a space before a count, a minimum
        // above the maximum, a maximum of 65, or an empty last part.
        world.editConfig("dota2/heroes/pudge.toml", "pudge.drop_items", List.of(
                "minecraft:beef|80.0|6|10",
                "minecraft:beef|80.0|6",
                "minecraft:beef|101|1|1",
                "minecraft:beef|NaN|1|1",
                "minecraft:beef|5| 1|2",
                "minecraft:beef|5|3|2",
                "minecraft:beef|5|0|65",
                "minecraft:beef|5|0|0",
                "a|1|0|"));
        assertEquals(List.of("minecraft:beef|80.0|6|10", "minecraft:beef|5|0|0"), PudgeHeroConfig.DROP_ITEMS.get());
    }

    @Test
    void aValueReadBeforeLoadingThrows() {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        ForgeConfigSpec.IntValue value = builder.defineInRange("value", 1, 0, 2);
        builder.build();
        // The spec is built but never loaded, so reading the value throws IllegalStateException.
        assertThrows(IllegalStateException.class, value::get);
    }

    @Test
    void bossAttributesAreRegisteredOnceEach() {
        new TestWorld(this.gameDir);
        // Default max health is 706 for the Bloodseeker and 900 for Pudge. A second put for either
        // type throws IllegalStateException, so each type's attributes can be registered only
        // once.
        assertEquals(706.0D, DefaultAttributes.m_22297_(ModEntities.BLOODSEEKER.get()).m_22245_(Attributes.f_22276_));
        assertEquals(900.0D, DefaultAttributes.m_22297_(ModEntities.PUDGE.get()).m_22245_(Attributes.f_22276_));
        EntityAttributeCreationEvent again = new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS);
        assertThrows(IllegalStateException.class, () -> again.put(ModEntities.BLOODSEEKER.get(), BloodseekerEntity.createAttributes().m_22265_()));
        assertThrows(IllegalStateException.class, () -> again.put(ModEntities.PUDGE.get(), PudgeEntity.createAttributes().m_22265_()));
    }

    @Test
    void creativeTabListsTheTwoEggsInOrder() {
        new TestWorld(this.gameDir);
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation(Dota2Heroes.MOD_ID, "dota2"));
        assertEquals("Dota 2 Heroes", tab.m_40786_().getString());
        assertEquals(ModItems.DOTA2_TAB_ICON.get(), tab.m_40787_().m_41720_());
        // Every item in the tab is cast to ForgeSpawnEggItem, so any other item would fail the
        // test. The order must be the Bloodseeker egg, then the Pudge egg, each reporting its own
        // entity type.
        List<ForgeSpawnEggItem> eggs = tab.m_261235_().stream().map(ItemStack::m_41720_).map(ForgeSpawnEggItem.class::cast).toList();
        assertEquals(List.of(ModItems.BLOODSEEKER_SPAWN_EGG.get(), ModItems.PUDGE_SPAWN_EGG.get()), eggs);
        assertEquals(ModEntities.BLOODSEEKER.get(), eggs.get(0).m_43228_(null));
        assertEquals(ModEntities.PUDGE.get(), eggs.get(1).m_43228_(null));
        Function<ForgeSpawnEggItem, List<Integer>> colours = egg -> List.of(egg.m_43211_(0), egg.m_43211_(1));
        assertEquals(List.of(0x7A0909, 0xE4D4A6), colours.apply(eggs.get(0)));
        assertEquals(List.of(0xD58D87, 0x35431D), colours.apply(eggs.get(1)));
    }
}
