// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

public final class Items {
    public static final Item COPPER_INGOT = new Item(new Item.Properties());
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item NETHERITE_INGOT = new Item(new Item.Properties());
}
