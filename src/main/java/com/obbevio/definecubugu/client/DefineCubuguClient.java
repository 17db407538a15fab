/*
 * Opens the radial target menu while the bound key (G by default) is held and a dowsing rod is in
 * either hand. On each client tick, queued presses are drained first. The handler then stops early
 * if a screen is already open, there is no player, the key is up, or no rod is held. Otherwise it
 * opens HedefScreen with the bound key, the rod item and its stack. The open-screen check keeps
 * the menu from being reopened on every tick while it is showing.
 */
package com.obbevio.definecubugu.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.obbevio.definecubugu.DefineCubugu;
import com.obbevio.definecubugu.DowsingRodItem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class DefineCubuguClient implements ClientModInitializer {

    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(DefineCubugu.id("definecubugu"));

    /** Varsayılan tuş: G (yapılandırmadan değişebilir). Basılı tutulunca açılır. */
    private static final KeyMapping HEDEF_KEY = KeyMappingHelper.registerKeyMapping(
            new KeyMapping("key.definecubugu.hedef", InputConstants.Type.KEYSYM,
                    InputConstants.KEY_G, CATEGORY));

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Presses are drained so they do not pile up in the mapping, because opening depends
            // only on isDown.
            while (HEDEF_KEY.consumeClick()) {
                // Tuş basımlarını tüket; açma işi "basılı tut" ile yapılır
            }
            // Yalnızca dünyada ve başka ekran açık değilken
            if (client.screen != null || client.player == null) {
                return;
            }
            if (!HEDEF_KEY.isDown()) {
                return;
            }
            ItemStack rod = heldRod(client.player);
            if (rod == null) {
                return;
            }
            // The resolved key, which can be a mouse button, is passed so the screen can poll the
            // physical input for release.
            InputConstants.Key key = KeyMappingHelper.getBoundKeyOf(HEDEF_KEY);
            client.setScreen(new HedefScreen(key, (DowsingRodItem) rod.getItem(), rod));
        });
    }

    /**
     * Checks the main hand before the off hand and returns the first rod stack it finds, or null
     * when neither hand holds one.
     */
    private static ItemStack heldRod(LocalPlayer player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.getItem() instanceof DowsingRodItem) {
                return stack;
            }
        }
        return null;
    }
}
