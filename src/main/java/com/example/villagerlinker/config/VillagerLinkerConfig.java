/*
 * Holds the mod's four settings as public fields and keeps one shared instance, read lazily from
 * villagerlinker.json in Fabric's config directory on the first get() call. save() always writes
 * that shared instance back, creating the folder if needed. load() always reads the file afresh
 * and does not touch the shared instance. A missing file gives the field defaults, and read or
 * write failures surface as UncheckedIOException.
 */
package com.example.villagerlinker.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** The mod's settings, loaded once from {@code villagerlinker.json} in the config folder. */
public class VillagerLinkerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first get(). After that, every caller edits this same object, so a change
     * made by one caller is seen by all the others.
     */
    private static VillagerLinkerConfig instance;

    /** What "Show Linked Blocks" draws: the particle path, the highlight, or both. */
    public enum VisualType {
        PATH_PARTICLE,
        HIGHLIGHT,
        BOTH
    }

    public VisualType visuals = VisualType.BOTH;
    public boolean requireCrouch = true;
    public boolean enableCycleTrades = true;
    public int restockTimeMinutes = 10;

    public static VillagerLinkerConfig get() {
        if (instance == null) instance = load();
        return instance;
    }

    public static void save() {
        try {
            // Without this, the first save on a game with no config folder would fail with
            // NoSuchFileException.
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(get()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static VillagerLinkerConfig load() {
        // A first run has no file, so the initializer defaults are used: BOTH, crouch required,
        // cycle button on, 10 minutes.
        if (!Files.exists(path())) return new VillagerLinkerConfig();
        try {
            return GSON.fromJson(Files.readString(path()), VillagerLinkerConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("villagerlinker.json");
    }
}
