// Stand-in for Minecraft's ValueInput: reads an entity's saved data back from JSON.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Optional;

public class ValueInput {
    private final JsonObject json;

    public ValueInput(JsonObject json) { this.json = json; }

    public ValueInput childOrEmpty(String key) {
        return new ValueInput(json.has(key) ? json.getAsJsonObject(key) : new JsonObject());
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        // A decode failure throws here; the game reports it and gives empty.
        return json.has(key) ? Optional.of(codec.decode(json.get(key))) : Optional.empty();
    }

    public int getIntOr(String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
}
