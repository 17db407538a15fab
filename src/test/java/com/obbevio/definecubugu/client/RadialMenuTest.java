/*
 * Drives the target-choosing radial screen through the stub client. round holds G, and left Shift
 * if asked, for one client tick to open HedefScreen, then renders a frame with the cursor on a
 * slice. It then releases G and renders again, which closes the screen and applies the slice under
 * the cursor. The recorded texts and fill colours show the labels and the single highlighted
 * slice, and the rod's components show the choice.
 */
package com.obbevio.definecubugu.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.blaze3d.platform.InputConstants;
import com.obbevio.definecubugu.DefineCubugu;
import com.obbevio.definecubugu.DowsingRodItem;
import com.obbevio.definecubugu.example.ExampleWorld;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class RadialMenuTest {
    /** Ekranın ortası 320,180: demir dilimi -30°'de, ölü bölge 24 piksel. */
    private static final int IRON_X = 380, IRON_Y = 145, HIGHLIGHT = 0xE054C954;

    private final ExampleWorld world = new ExampleWorld();
    private final Minecraft client = Minecraft.getInstance();

    @Test
    void holdGPointAndReleasePicksTheTarget() {
        ItemStack rod = world.hold(DefineCubugu.NETHERIT_CUBUK);
        rod.set(DefineCubugu.HEDEF, "gold");
        rod.set(DefineCubugu.HEDEF2, "coal");
        GuiGraphicsExtractor frame = round(IRON_X, IRON_Y, false);
        assertEquals(List.of("Choose a target", "Point and release the key", "Hold Shift for the second target",
            "◆ Diamond", "◆ Iron", "◆ Gold ①", "◆ Emerald", "◆ Coal ②", "◆ Ancient Debris"), frame.texts);
        assertEquals(1, Collections.frequency(frame.fills, HIGHLIGHT));
        assertEquals("iron", rod.get(DefineCubugu.HEDEF));
        assertEquals("Target: Iron", world.actionBar());
    }

    @Test
    void shiftOnlyOnNetheriteDeadZoneAndNoRodChangeNothing() {
        ItemStack netherite = world.hold(DefineCubugu.NETHERIT_CUBUK);
        // Shift chooses the second target on the netherite rod, but the copper rod ignores it and
        // takes the choice as its first target.
        assertEquals("Choose the second target", round(IRON_X, IRON_Y, true).texts.get(0));
        assertEquals("iron", netherite.get(DefineCubugu.HEDEF2));
        ItemStack copper = world.hold(DefineCubugu.BAKIR_CUBUK);
        assertEquals("Choose a target", round(IRON_X, IRON_Y, true).texts.get(0));
        assertEquals("iron", copper.get(DefineCubugu.HEDEF));
        assertNull(copper.get(DefineCubugu.HEDEF2));

        ItemStack diamond = world.hold(DefineCubugu.ELMAS_CUBUK);
        // Fare tuşuna atanmış menü
        client.getWindow().mouseButtonsDown.add(3);
        // Built directly with mouse button 3 as its key; the screen stays open while that button
        // is held.
        client.setScreen(new HedefScreen(new InputConstants.Key(InputConstants.Type.MOUSE, 3), (DowsingRodItem) diamond.getItem(), diamond));
        client.render(IRON_X, IRON_Y);
        client.getWindow().mouseButtonsDown.remove(3);
        // The release happens in the dead zone, 10 pixels from the centre, so the screen closes
        // without choosing even though the earlier frame pointed at iron.
        assertFalse(client.render(330, 180).fills.contains(HIGHLIGHT));
        assertNull(client.screen);
        assertNull(diamond.get(DefineCubugu.HEDEF));
        world.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        client.getWindow().setKey(InputConstants.KEY_G, true);
        // With nothing in hand, pressing G opens no screen.
        client.tick();
        assertNull(client.screen);
    }

    /** G (istenirse sol Shift) basılı bir tick, imleç (x, y)'de bir kare, G bırakılınca bir kare daha; ilk kare döner. */
    private GuiGraphicsExtractor round(int x, int y, boolean shift) {
        // Minecraft is one shared instance, so each round points its player at this test's world
        // and sets Shift explicitly.
        client.player = new LocalPlayer(world.player);
        client.getWindow().setKey(InputConstants.KEY_LSHIFT, shift);
        client.getWindow().setKey(InputConstants.KEY_G, true);
        client.tick();
        assertInstanceOf(HedefScreen.class, client.screen);
        GuiGraphicsExtractor frame = client.render(x, y);
        client.getWindow().setKey(InputConstants.KEY_G, false);
        client.render(x, y);
        assertNull(client.screen);
        return frame;
    }
}
