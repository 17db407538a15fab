// Stand-in for Minecraft 26.1.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A repeated id silently replaces the entry; Minecraft's registry rejects duplicates.
        registry.entries.put(id, new Holder.Reference<>(id, value));
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(entries.get(id));
    }

    public Identifier getKey(T value) {
        for (Holder.Reference<T> entry : entries.values()) {
            if (entry.value() == value) return entry.id();
        }
        return null;
    }
}
