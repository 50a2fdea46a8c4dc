// Plain stand-in for the game's worldgen machinery: finds the structure and feature from the data files, generates and places them.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;

public final class WorldGen {
    private WorldGen() {
    }

    // ---- Structures ----

    /** The structure of a structure set: set JSON, its (first) structure id, then {@link #loadStructure}. */
    public static Structure findStructure(ResourceLocation structureSetId) {
        JsonObject set = readJson(structureSetId, "worldgen/structure_set");
        if (!set.has("structures") || set.getAsJsonArray("structures").isEmpty()) {
            throw new IllegalStateException("Structure set " + structureSetId + " lists no structures");
        }
        JsonObject entry = set.getAsJsonArray("structures").get(0).getAsJsonObject();
        return loadStructure(new ResourceLocation(entry.get("structure").getAsString()));
    }

    /** A structure from its JSON: its "type" looked up in the structure type registry, the JSON decoded by that type's codec. */
    public static Structure loadStructure(ResourceLocation structureId) {
        JsonObject json = readJson(structureId, "worldgen/structure");
        ResourceLocation typeId = new ResourceLocation(json.get("type").getAsString());
        StructureType<?> type = ForgeRegistries.STRUCTURE_TYPES.getValue(typeId);
        if (type == null) {
            throw new IllegalStateException("Unknown structure type " + typeId + " in structure " + structureId);
        }
        return type.codec().decode(json);
    }

    /** Generates the structure for the chunk, with a random seeded from the chunk's position. */
    public static List<StructurePiece> generateStructure(Structure structure, ServerLevel level, ChunkPos chunkPos, ChunkGenerator generator) {
        long seed = chunkPos.x() * 341873128712L + chunkPos.z() * 132897987541L;
        return generateStructure(structure, level, chunkPos, generator, RandomSource.m_216335_(seed));
    }

    /**
     * Asks the structure for its generation point in the chunk, collects the pieces and post-processes
     * each into the level (bounds: the piece's own box). Returns the pieces, empty when refused.
     */
    public static List<StructurePiece> generateStructure(Structure structure, ServerLevel level, ChunkPos chunkPos, ChunkGenerator generator,
            RandomSource random) {
        Structure.GenerationContext context = new Structure.GenerationContext(generator, null, chunkPos, level);
        Optional<Structure.GenerationStub> stub = structure.generationPoint(context);
        if (stub.isEmpty()) {
            return List.of();
        }
        List<StructurePiece> pieces = stub.get().pieces();
        for (StructurePiece piece : pieces) {
            placePiece(piece, level, chunkPos, generator, random, stub.get().position());
        }
        return pieces;
    }

    /** Post-processes one piece into the level, bounded by the piece's box; the pivot is the box's bottom centre. */
    public static void placePiece(StructurePiece piece, WorldGenLevel level, ChunkGenerator generator, RandomSource random) {
        var box = piece.boundingBox();
        BlockPos pivot = new BlockPos((box.minX() + box.maxX()) / 2, box.minY(), (box.minZ() + box.maxZ()) / 2);
        placePiece(piece, level, new ChunkPos(pivot), generator, random, pivot);
    }

    private static void placePiece(StructurePiece piece, WorldGenLevel level, ChunkPos chunkPos, ChunkGenerator generator, RandomSource random,
            BlockPos pivot) {
        piece.m_213694_(level, new StructureManager(level), generator, random, piece.boundingBox(), chunkPos, pivot);
    }

    public static CompoundTag savePiece(StructurePiece piece) {
        return piece.createTag(new StructurePieceSerializationContext());
    }

    /** Loads a saved piece back through the piece type registered under the tag's "id". */
    public static StructurePiece loadPiece(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        StructurePieceType type = id == null ? null : ForgeRegistries.STRUCTURE_PIECES.getValue(id);
        if (type == null) {
            throw new IllegalStateException("Unknown structure piece type " + tag.m_128461_("id"));
        }
        return type.load(new StructurePieceSerializationContext(), tag);
    }

    // ---- Features ----

    /** A feature with its decoded configuration, as a configured feature JSON names them. */
    public record ConfiguredFeature<FC>(ResourceLocation featureId, Feature<FC> feature, FC config) {
        public boolean place(WorldGenLevel level, @Nullable ChunkGenerator generator, RandomSource random, BlockPos origin) {
            return this.feature.m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, this.config));
        }
    }

    /** The configured features a biome modifier adds: its "features" (an id or a list), each placed feature's "feature", then its configured feature. */
    public static List<ConfiguredFeature<?>> findFeatures(ResourceLocation biomeModifierId) {
        JsonObject modifier = readJson(biomeModifierId, "forge/biome_modifier");
        JsonElement features = modifier.get("features");
        if (features == null) {
            throw new IllegalStateException("Biome modifier " + biomeModifierId + " has no features");
        }
        List<JsonElement> entries = new ArrayList<>();
        if (features.isJsonArray()) {
            features.getAsJsonArray().forEach(entries::add);
        } else {
            entries.add(features);
        }
        List<ConfiguredFeature<?>> found = new ArrayList<>();
        for (JsonElement entry : entries) {
            JsonObject placed = entry.isJsonObject() ? entry.getAsJsonObject() : readJson(placedId(entry.getAsString()), "worldgen/placed_feature");
            JsonElement feature = placed.get("feature");
            JsonObject configured = feature.isJsonObject() ? feature.getAsJsonObject()
                    : readJson(new ResourceLocation(feature.getAsString()), "worldgen/configured_feature");
            found.add(decodeConfigured(configured));
        }
        return found;
    }

    /** The first configured feature a biome modifier adds. */
    public static ConfiguredFeature<?> findFeature(ResourceLocation biomeModifierId) {
        List<ConfiguredFeature<?>> features = findFeatures(biomeModifierId);
        if (features.isEmpty()) {
            throw new IllegalStateException("Biome modifier " + biomeModifierId + " adds no features");
        }
        return features.get(0);
    }

    /** Finds the biome modifier's feature and places it at the origin; returns what the feature returns. */
    public static boolean placeFeature(ResourceLocation biomeModifierId, ServerLevel level, BlockPos origin, RandomSource random) {
        return findFeature(biomeModifierId).place(level, null, random, origin);
    }

    private static ResourceLocation placedId(String id) {
        if (id.startsWith("#")) {
            throw new IllegalStateException("Placed feature tags are not interpreted: " + id);
        }
        return new ResourceLocation(id);
    }

    private static ConfiguredFeature<?> decodeConfigured(JsonObject configured) {
        ResourceLocation typeId = new ResourceLocation(configured.get("type").getAsString());
        Feature<?> feature = ForgeRegistries.FEATURES.getValue(typeId);
        if (feature == null) {
            throw new IllegalStateException("Unknown feature type " + typeId);
        }
        return configure(typeId, feature, configured.get("config"));
    }

    private static <FC> ConfiguredFeature<FC> configure(ResourceLocation typeId, Feature<FC> feature, JsonElement config) {
        return new ConfiguredFeature<>(typeId, feature, feature.configCodec().decode(config));
    }

    // ---- Data files ----

    private static JsonObject readJson(ResourceLocation id, String folder) {
        String path = "/data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
        InputStream stream = WorldGen.class.getResourceAsStream(path);
        if (stream == null) {
            throw new IllegalStateException("Missing data file " + path);
        }
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
