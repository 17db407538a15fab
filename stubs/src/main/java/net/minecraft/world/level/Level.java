// Stand-in for Minecraft 26.1.
package net.minecraft.world.level;

public class Level {
    /**
     * Always false; no client level exists here.
     */
    public boolean isClientSide() {
        return false;
    }
}
