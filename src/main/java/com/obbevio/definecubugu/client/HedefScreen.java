/*
 * Radial menu for choosing one of the rod's target keys. Each render pass reads Shift to decide
 * between the primary and the second target, finds the slice nearest the cursor angle, and draws
 * every label around a wide ellipse. It also marks the targets already stored on the stack. When
 * the bound key or mouse button is no longer down, pick closes the screen and sends a
 * HedefSecPayload with the chosen key and the secondary flag. The game is not paused while the
 * menu is open.
 */
package com.obbevio.definecubugu.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.obbevio.definecubugu.DefineCubugu;
import com.obbevio.definecubugu.DowsingRodItem;
import com.obbevio.definecubugu.HedefSecPayload;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * Geniş, yatay oval bir pasta (radial) menü. Tuş basılı tutuldukça açık kalır,
 * bırakılınca seçilen hedef seçilir. Çift hedefli çubukta Shift
 * basılıyken açılan seçimin {@code HEDEF2}'ye (ikinci hedef) yazılacağı gösterilir.
 */
public class HedefScreen extends Screen {

    private static final int DEAD_ZONE = 24;   // bu yarıçap içinde hiçbir dilim seçili değil
    private static final int RADIUS = 85;      // dilim konumlarının temel yarıçapı
    /**
     * ARGB label colours for each target key; keys missing from this map are drawn in white.
     */
    private static final Map<String, Integer> ORE_COLORS = Map.of(
            "diamond", 0xFF4AEDD9,
            "iron", 0xFFD8D8D8,
            "gold", 0xFFFDF55F,
            "emerald", 0xFF41F384,
            "coal", 0xFF9A9A9A,
            "debris", 0xFFB08877);

    private final InputConstants.Key boundKey;
    private final boolean dualRod;
    private final String currentPrimary;
    private final String currentSecondary;
    /**
     * List order sets slot order: slot 0 sits at the top and the rest follow clockwise.
     */
    private final List<String> keys = DowsingRodItem.targetKeys();

    /**
     * Index into keys, or -1 for no slice; it is recomputed on every render pass.
     */
    private int selected = -1;
    private boolean secondaryMode = false;

    public HedefScreen(InputConstants.Key key, DowsingRodItem rod, ItemStack stack) {
        super(Component.translatable("definecubugu.radial.title"));
        this.boundKey = key;
        this.dualRod = rod.isDualTarget();
        // If the stack lacks the component, this is null and no label gets a marker, because
        // equals with null is false.
        this.currentPrimary = stack.get(DefineCubugu.HEDEF);
        this.currentSecondary = stack.get(DefineCubugu.HEDEF2);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);

        // Çift hedefli çubukta Shift (sol veya sağ) basılıysa seçim ikinci hedef için
        secondaryMode = dualRod && (InputConstants.isKeyDown(minecraft.getWindow(), InputConstants.KEY_LSHIFT)
                || InputConstants.isKeyDown(minecraft.getWindow(), InputConstants.KEY_RSHIFT));

        int cx = this.width / 2;
        int cy = this.height / 2;

        // --- Seçili dilim: imlecin açısı, ölü bölge dışındaysa ---
        double dx = mouseX - cx;
        double dy = mouseY - cy;
        selected = -1;
        // Compares squared distances to avoid a square root; a cursor offset of (10, 20) gives
        // 500, which is below 576, so no slice is selected.
        if (dx * dx + dy * dy > DEAD_ZONE * DEAD_ZONE) {
            // With screen y pointing down, atan2 gives 0 degrees to the right and 90 degrees
            // straight down.
            double mouseAngle = Math.toDegrees(Math.atan2(dy, dx));
            double bestDiff = Double.MAX_VALUE;
            for (int i = 0; i < keys.size(); i++) {
                // The wrapped difference lies within plus or minus 180 degrees, so the seam is
                // handled. With 4 keys (slots at -90, 0, 90, 180) and the cursor at 170 degrees,
                // the differences are 100, 170, 80 and 10, so slot 3 wins.
                double diff = Math.abs(Mth.wrapDegrees(mouseAngle - slotAngle(i)));
                // The comparison is strict, so on an exact tie the lower index stays selected.
                if (diff < bestDiff) {
                    bestDiff = diff;
                    selected = i;
                }
            }
        }

        // --- Başlık ve talimat (merkezde) ---
        String title = Component.translatable(secondaryMode
                ? "definecubugu.radial.second" : "definecubugu.radial.title").getString();
        g.centeredText(this.font, title, cx, cy - 16, secondaryMode ? 0xFFFFC14D : 0xFF41F384);
        g.centeredText(this.font, Component.translatable("definecubugu.radial.hint").getString(),
                cx, cy - 2, 0xFFAAAAAA);
        if (dualRod) {
            g.centeredText(this.font, Component.translatable("definecubugu.radial.hint2").getString(),
                    cx, cy + 12, 0xFF777777);
        }

        // --- Maden dilimleri ---
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            double rad = Math.toRadians(slotAngle(i));
            // Horizontal radius is 85 × 1.6 = 136 px and vertical radius is 85 × 0.8 = 68 px, so
            // the ring is twice as wide as it is tall.
            int px = cx + (int) (Math.cos(rad) * RADIUS * 1.6);  // yatay oval
            int py = cy + (int) (Math.sin(rad) * RADIUS * 0.8);

            String label = "◆ " + Component.translatable("definecubugu.ore." + key).getString();
            // Geçerli hedefi işaretle: ① = birincil, ② = ikinci
            if (key.equals(currentPrimary)) label += " ①";
            if (dualRod && key.equals(currentSecondary)) label += " ②";

            // 12 px of padding, 6 on each side of the label text.
            int w = this.font.width(label) + 12;
            int h = 16;
            int x0 = px - w / 2;
            int y0 = py - h / 2;
            boolean isSelected = i == selected;

            int highlight = secondaryMode ? 0xE0D9A441 : 0xE054C954;
            g.fill(x0, y0, x0 + w, y0 + h, isSelected ? highlight : 0xB0101010);
            // Text is drawn 4 px above the slot centre so it sits inside the 16 px box; the
            // selected slice uses dark text on the highlight colour.
            g.centeredText(this.font, label, px, py - 4,
                    isSelected ? 0xFF102810 : ORE_COLORS.getOrDefault(key, 0xFFFFFFFF));
        }

        // Tuş bırakıldı mı? Seçimi uygula ve kapat.
        if (boundKey.getType() == InputConstants.Type.MOUSE
                ? GLFW.glfwGetMouseButton(minecraft.getWindow().handle(), boundKey.getValue()) != GLFW.GLFW_PRESS
                : !InputConstants.isKeyDown(minecraft.getWindow(), boundKey.getValue())) {
            // Release is polled during rendering, and mouse-bound keys are read through GLFW's
            // mouse-button state instead of the keyboard check.
            pick();
        }
    }

    private double slotAngle(int i) {
        // Spreads slots evenly from the top; for example, with 6 keys the slots fall at -90, -30,
        // 30, 90, 150 and 210 degrees.
        return -90.0 + i * (360.0 / keys.size());
    }

    private void pick() {
        // When the cursor is still in the dead zone, selected is -1, so the menu closes without
        // sending anything.
        String key = (selected >= 0 && selected < keys.size()) ? keys.get(selected) : null;
        minecraft.setScreen(null);
        if (key != null) {
            ClientPlayNetworking.send(new HedefSecPayload(key, secondaryMode));
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the menu is open.
        return false;
    }
}
