// Plain stand-in for DataFixerUpper's Codec: decodes a value from JSON, written from this mod's calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    /** Decodes the value from its JSON form; throws IllegalArgumentException when the JSON does not fit. */
    A decode(JsonElement json);
}
