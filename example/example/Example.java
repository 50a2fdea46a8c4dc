/*
 * Runs the mod end to end from a main method. The loader starts first so registries and configs
 * are filled before anything reads them. Then a server level is built, the player and both bosses
 * are added, and the server is ticked before one frame is rendered. Output goes to standard out:
 * registry keys in the dota2heroes namespace, the level's log lines, each drawn entity with its
 * texture and vertex count, each boss bar's title, y and percentage, and the count of overlay
 * fills.
 */
package example;

import com.evmetix.dota2heroes.registry.ModItems;

import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Does the host's part, as single player: starts the game through the stand-in's loader, makes a
 * world with a player, spawns Bloodseeker and Pudge from their spawn eggs' entity types, ticks ten
 * seconds, renders one client frame with the boss bars and prints the log.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        ModLoader.start(Dist.CLIENT, Path.of(System.getProperty("game.dir", ".")));
        // Walks each registry in ForgeRegistries.ORDER and prints only the keys whose m_135827_
        // equals dota2heroes, so entries from other namespaces are skipped.
        ForgeRegistries.ORDER.forEach(registry -> registry.getKeys().stream()
                .filter(id -> id.m_135827_().equals("dota2heroes"))
                .forEach(id -> System.out.println("registered " + registry + " " + id)));

        MinecraftServer server = new MinecraftServer(new HashMap<>(), 64);
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, "Player");
        player.m_6034_(0.0D, 64.0D, 0.0D);
        level.m_7967_(player);
        spawn(level, ModItems.BLOODSEEKER_SPAWN_EGG, 8.0D, 0.0D);
        spawn(level, ModItems.PUDGE_SPAWN_EGG, 0.0D, 8.0D);
        // 200 server ticks, which at the standard 20 ticks per second is ten seconds.
        for (int tick = 0; tick < 200; tick++) {
            server.tick();
        }

        Minecraft.Frame frame = Minecraft.renderFrame(level, player);
        level.log.forEach(System.out::println);
        frame.entities().forEach(draw -> System.out.println("rendered " + draw.entity().m_6095_() + " with "
                + draw.texture() + ", " + draw.vertices() + " vertices"));
        // m_142717_ is multiplied by 100 and cast to int, so 0.5 prints as 50 and the cast
        // truncates: 0.999 prints as 99, not 100.
        frame.bars().forEach(bar -> System.out.println("boss bar \"" + bar.bossEvent().m_18861_().getString() + "\" at y "
                + bar.y() + ", " + (int) (bar.bossEvent().m_142717_() * 100) + "%"));
        System.out.println(frame.gui().fills.size() + " overlay fills");
    }

    private static void spawn(ServerLevel level, RegistryObject<Item> egg, double x, double z) {
        // Reads the entity type from the egg through m_43228_(null) and creates the boss from that
        // type. The egg item itself is never used. The cast requires each egg to be a
        // ForgeSpawnEggItem. Both bosses are placed at y 64 like the player, 8 blocks away on x or
        // on z.
        Entity boss = ((ForgeSpawnEggItem) egg.get()).m_43228_(null).m_20615_(level);
        boss.m_6034_(x, 64.0D, z);
        level.m_7967_(boss);
    }
}
