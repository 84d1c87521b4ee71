// Stand-in for Minecraft's Registry: values by key, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> byKey = new LinkedHashMap<>();

    public Holder<T> register(ResourceKey<T> key, T value) {
        Holder<T> holder = new Holder<>(key, value);
        // A duplicate key replaces the holder here, where Minecraft's registries refuse it.
        byKey.put(key, holder);
        return holder;
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> holder = byKey.get(key);
        if (holder == null) throw new NoSuchElementException("Missing key in registry: " + key);
        return holder;
    }

    public Iterable<Holder<T>> asHolderIdMap() { return byKey.values(); }
}
