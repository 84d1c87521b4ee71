// Stand-in for Fabric Loader's Knot: boots Mixin and loads game and mod classes through a transforming class loader.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot extends ClassLoader {
    /**
     * Only classes under these prefixes are defined here and passed through the Mixin transformer;
     * every other class comes untransformed from the parent loader, whereas Fabric Loader's Knot
     * loader handles all game and mod classes.
     */
    private static final String[] OWN = {"net.minecraft.", "net.fabricmc.fabric.", "net.fabricmc.api.",
            "com.mojang.", "com.example.", "com.terraformersmc."};
    static final Knot LOADER = new Knot();
    private static boolean booted;

    private Knot() {
        super("Knot", Knot.class.getClassLoader());
    }

    public static synchronized ClassLoader boot() {
        if (!booted) {
            MixinBootstrap.init();
            // Always sets the client side, where Fabric Loader sets the side from the environment
            // it is launched in.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            // Mixin configs come only from the one fabric.mod.json on the class path, where Fabric
            // Loader gathers those of every loaded mod.
            for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin boot failed", e);
            }
            booted = true;
        }
        return LOADER;
    }

    public static void main(String[] args) throws Throwable {
        ClassLoader loader = boot();
        Thread.currentThread().setContextClassLoader(loader);
        Method main = Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The mod's fabric.mod.json, read from the class path. */
    public static JsonObject modJson() {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json not found on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Untransformed bytes of a class from the parent class path, or null. */
    static byte[] readClass(String name) {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean own = false;
        for (String prefix : OWN) own |= name.startsWith(prefix);
        if (!own) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // Mixin errors propagate from here: they must fail the run.
                byte[] bytes = MixinServiceKnot.transformer.transformClassBytes(name, name, readClass(name));
                if (bytes == null) throw new ClassNotFoundException(name);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
