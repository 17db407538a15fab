// Stand-in for Minecraft 26.1.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Plain strings, not particle types.
     */
    public static final String FLAME = "flame";
    public static final String SNOWFLAKE = "snowflake";
    public static final String ENCHANT = "enchant";
}
