// Plain stand-in for Minecraft's Structure, written from this mod's calls.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** A codec that reads the structure's settings from the structure JSON and builds it with the factory. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(StructureSettings.decode(json));
    }

    /** Where the host asks for the generation point (biomes are not checked). */
    public Optional<GenerationStub> generationPoint(GenerationContext context) {
        return this.m_214086_(context);
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    /** The structure JSON's settings fields: biomes (a tag or a list), step, spawn overrides, terrain adaptation. */
    public record StructureSettings(List<String> biomes, String step, JsonObject spawnOverrides, String terrainAdaptation) {
        public static StructureSettings decode(JsonElement json) {
            if (json == null || !json.isJsonObject()) {
                throw new IllegalArgumentException("Structure is not a JSON object: " + json);
            }
            JsonObject object = json.getAsJsonObject();
            if (!object.has("biomes") || !object.has("step")) {
                throw new IllegalArgumentException("Structure needs biomes and step: " + object);
            }
            List<String> biomes = new ArrayList<>();
            JsonElement biomesJson = object.get("biomes");
            if (biomesJson.isJsonArray()) {
                biomesJson.getAsJsonArray().forEach(entry -> biomes.add(entry.getAsString()));
            } else {
                biomes.add(biomesJson.getAsString());
            }
            JsonObject spawnOverrides = object.has("spawn_overrides") ? object.getAsJsonObject("spawn_overrides") : new JsonObject();
            String adaptation = object.has("terrain_adaptation") ? object.get("terrain_adaptation").getAsString() : "none";
            return new StructureSettings(List.copyOf(biomes), object.get("step").getAsString(), spawnOverrides, adaptation);
        }
    }

    /** What a structure sees while choosing its generation point. */
    public record GenerationContext(ChunkGenerator f_226622_, Object f_226624_, ChunkPos f_226628_, Object f_226629_) {
    }

    /** A generation point and the code that adds the structure's pieces. */
    public static final class GenerationStub {
        private final BlockPos position;
        private final Consumer<PiecesBuilder> generator;

        public GenerationStub(BlockPos position, Consumer<PiecesBuilder> generator) {
            this.position = position;
            this.generator = generator;
        }

        public BlockPos position() {
            return this.position;
        }

        public List<StructurePiece> pieces() {
            PiecesBuilder builder = new PiecesBuilder();
            this.generator.accept(builder);
            return builder.pieces();
        }
    }

    /** Collects the pieces a generation stub adds. */
    public static final class PiecesBuilder {
        private final List<StructurePiece> pieces = new ArrayList<>();

        public void m_142679_(StructurePiece piece) {
            this.pieces.add(piece);
        }

        public List<StructurePiece> pieces() {
            return List.copyOf(this.pieces);
        }
    }
}
