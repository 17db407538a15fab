// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        // Six pixels per character; Minecraft measures each glyph.
        return 6 * text.length();
    }
}
