// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<ItemStack, Integer> ticks = new IdentityHashMap<>();

    public void addCooldown(ItemStack stack, int duration) {
        // Never ticks down, unlike Minecraft's.
        ticks.put(stack, duration);
    }

    public int getCooldown(ItemStack stack) {
        return ticks.getOrDefault(stack, 0);
    }
}
