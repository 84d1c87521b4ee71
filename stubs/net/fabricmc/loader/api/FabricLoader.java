// Stand-in for Fabric Loader's API: config directory and fabric.mod.json entrypoints, loaded through Knot.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.Knot;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<Object> instances = entrypoints.get(key);
        if (instances == null) {
            ClassLoader loader = Knot.boot();
            JsonArray names = Knot.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key);
            instances = new ArrayList<>();
            // Each entry must be a plain class-name string, unlike Fabric Loader, which also
            // accepts objects naming an adapter; a failed load gives IllegalStateException here
            // instead of Fabric's EntrypointException.
            for (JsonElement name : names == null ? new JsonArray() : names) {
                try {
                    instances.add(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
            entrypoints.put(key, instances);
        }
        return instances.stream().map(type::cast).toList();
    }
}
