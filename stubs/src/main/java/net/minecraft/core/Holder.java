// Stand-in for Minecraft 26.1.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    boolean is(ResourceKey<T> key);

    record Reference<T>(Identifier id, T value) implements Holder<T> {
        @Override
        public boolean is(ResourceKey<T> key) {
            // Compares only the location, ignoring the key's registry.
            return key.location().equals(id);
        }
    }
}
