/*
 * Registers one creative tab that lists both spawn eggs, with the tab icon item as its icon.
 * Entries resolve from ModItems, so items must be registered through their own register call as
 * well.
 */
package com.evmetix.dota2heroes.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "dota2heroes");

    /**
     * The title comes from a translation key, and the icon supplier runs only when the tab is
     * drawn, after items exist.
     */
    public static final RegistryObject<CreativeModeTab> DOTA2 =
            TABS.register("dota2", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.dota2heroes.dota2"))
                    .m_257737_(() -> new ItemStack(ModItems.DOTA2_TAB_ICON.get()))
                    .m_257501_((parameters, output) -> {
                        // Tab contents in listed order; a new item shows in this tab only if it is
                        // added here.
                        output.m_246326_(ModItems.BLOODSEEKER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.PUDGE_SPAWN_EGG.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }
}
