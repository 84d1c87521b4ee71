// Stand-in for Minecraft's ValueOutput: writes an entity's saved data, here into JSON.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * A concrete class over one JsonObject, unlike Minecraft's ValueOutput interface.
 */
public class ValueOutput {
    private final JsonObject json;

    public ValueOutput(JsonObject json) { this.json = json; }

    public ValueOutput child(String key) {
        JsonObject child = new JsonObject();
        json.add(key, child);
        return new ValueOutput(child);
    }

    public <T> void store(String key, Codec<T> codec, T value) { json.add(key, codec.encode(value)); }

    public void putInt(String key, int value) { json.addProperty(key, value); }
}
