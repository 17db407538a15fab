// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Records only each text and fill colour, drawing nothing and dropping positions.
 */
public class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();
    public final List<Integer> fills = new ArrayList<>();

    public void centeredText(Font font, String text, int x, int y, int color) {
        texts.add(text);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fills.add(color);
    }
}
