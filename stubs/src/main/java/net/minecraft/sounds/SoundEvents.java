// Stand-in for Minecraft 26.1.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Strings, not sound events.
     */
    public static final String AMETHYST_BLOCK_CHIME = "block.amethyst_block.chime";
    public static final String AMETHYST_BLOCK_RESONATE = "block.amethyst_block.resonate";
}
