// Stand-in for Fabric Loader: reads fabric.mod.json, loads the mod's language, starts the main then the client entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.locale.Language;

public final class Launcher {
    private static boolean launched;

    public static synchronized void launch() {
        if (launched) return;
        launched = true;
        JsonObject mod = resource("fabric.mod.json");
        Language.load(resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        entrypoints.getAsJsonArray("main").forEach(main -> ((ModInitializer) create(main)).onInitialize());
        entrypoints.getAsJsonArray("client").forEach(client -> ((ClientModInitializer) create(client)).onInitializeClient());
    }

    public static JsonObject resource(String path) {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object create(JsonElement className) {
        try {
            // Only a bare class name with a no-argument constructor works here; Fabric's default
            // adapter also accepts class::member references.
            return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("entrypoint " + className, e);
        }
    }
}
