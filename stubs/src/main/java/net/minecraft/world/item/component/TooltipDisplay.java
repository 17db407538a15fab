// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.component;

public final class TooltipDisplay {}
