// Stand-in for Minecraft 26.1.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_G = 71, KEY_LSHIFT = 340, KEY_RSHIFT = 344;

    public enum Type { KEYSYM, MOUSE }

    public record Key(Type getType, int getValue) {}

    /**
     * Reads the stub Window's key set, where Minecraft asks GLFW.
     */
    public static boolean isKeyDown(Window window, int key) {
        return window.keysDown.contains(key);
    }
}
