// Plain stand-in for Forge's mod loader: what Forge does at start, for the mods on the classpath.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<ModLoadingContext> MODS = new ArrayList<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static Dist dist;

    private ModLoader() {
    }

    /**
     * Starts the game's mods once per JVM, as the game does; a later call only loads the configs
     * again from the given game directory.
     */
    public static synchronized void start(Dist side, Path gameDir) {
        if (dist == null) {
            dist = side;
            load();
        }
        loadConfigs(gameDir);
    }

    public static void loadConfigs(Path gameDir) {
        for (ModLoadingContext context : MODS) {
            for (ModConfig config : context.configs) {
                config.load(gameDir.resolve("config"));
            }
        }
    }

    private static void load() {
        // The game's own blocks and items are registered before any mod's.
        Blocks.f_50016_.m_49966_();
        Items.f_41852_.toString();
        try {
            for (URL url : java.util.Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Set<String> declared = new HashSet<>();
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    List<Config> mods = new TomlParser().parse(reader).get("mods");
                    mods.forEach(mod -> declared.add(mod.get("modId")));
                }
                List<Class<?>> classes = classesUnder(Path.of(url.toURI()).getParent().getParent());
                for (Class<?> modClass : classes) {
                    Mod mod = modClass.getAnnotation(Mod.class);
                    if (mod != null) {
                        if (!declared.contains(mod.value())) {
                            throw new IllegalStateException("Mod " + mod.value() + " is not declared in " + url);
                        }
                        construct(mod.value(), modClass, classes);
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ORDER) {
            MOD_BUSES.forEach(bus -> bus.post(new RegisterEvent(registry)));
        }
        MOD_BUSES.forEach(bus -> bus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS)));
        if (dist == Dist.CLIENT) {
            MOD_BUSES.forEach(Minecraft::bootstrap);
        }
    }

    private static void construct(String modId, Class<?> modClass, List<Class<?>> classes) {
        IEventBus modBus = IEventBus.create();
        ModLoadingContext context = new ModLoadingContext(modId);
        ModLoadingContext.current = context;
        FMLJavaModLoadingContext.set(modBus);
        try {
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (annotation != null && annotation.modid().equals(modId) && Arrays.asList(annotation.value()).contains(dist)) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Failed to construct mod " + modId, exception);
        } finally {
            ModLoadingContext.current = null;
            FMLJavaModLoadingContext.set(null);
        }
        MODS.add(context);
        MOD_BUSES.add(modBus);
        // A mod is listed only after its own construction, so isLoaded gives false for it and for
        // later mods while earlier mods construct; in Forge the list holds every found mod before
        // any is constructed.
        ModList.get().mods.add(modId);
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError exception) {
                    // Not a class this loader can see; the game skips such files too.
                }
            }
        }
        return classes;
    }
}
