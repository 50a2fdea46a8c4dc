// Plain stand-in for Minecraft's Component, written from this mod's calls; translatable text resolves from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public String getString() {
        if (!this.translatable) {
            return this.text;
        }
        // The namespace comes from the key's second dot-separated segment, so "item.mymod.x" reads
        // mymod's en_us.json, whereas Minecraft resolves every key against the one loaded
        // language.
        String[] parts = this.text.split("\\.");
        JsonObject language = parts.length > 1 ? LANGUAGES.computeIfAbsent(parts[1], Component::loadLanguage) : null;
        return language != null && language.has(this.text) ? language.get(this.text).getAsString() : this.text;
    }

    private static JsonObject loadLanguage(String namespace) {
        try (InputStream stream = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return stream == null ? null : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }

    @Override
    public String toString() {
        return this.getString();
    }
}
