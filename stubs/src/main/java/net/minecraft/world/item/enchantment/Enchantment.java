// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.enchantment;

import java.util.Optional;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public record Enchantment() {
    public static Optional<Holder.Reference<Enchantment>> lookup(ResourceKey<Enchantment> key) {
        return Optional.ofNullable(Launcher.resource("data/" + key.location().namespace() + "/enchantment/"
            + key.location().path() + ".json")).map(data -> new Holder.Reference<>(key.location(), new Enchantment()));
    }
}
