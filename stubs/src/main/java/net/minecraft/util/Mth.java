// Stand-in for Minecraft 26.1.
package net.minecraft.util;

public final class Mth {
    public static double wrapDegrees(double degrees) {
        return ((degrees % 360 + 540) % 360) - 180;
    }
}
