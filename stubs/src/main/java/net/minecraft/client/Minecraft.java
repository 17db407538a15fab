// Stand-in for Minecraft 26.1.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen screen;
    public LocalPlayer player;
    private final Window window = new Window();
    private final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, font, window.width, window.height);
    }

    public void tick() {
        // Fires only the end-of-tick handlers; no world, input or screen ticking happens.
        ClientTickEvents.END_CLIENT_TICK.invoke(handler -> handler.accept(this));
    }

    public GuiGraphicsExtractor render(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        return graphics;
    }
}
