// Stand-in for Minecraft 26.1.
package net.minecraft.locale;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    public static void load(JsonObject lang) {
        if (lang != null) lang.entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
    }

    /**
     * Static table here; Minecraft reads through Language.getInstance().
     */
    public static String get(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
