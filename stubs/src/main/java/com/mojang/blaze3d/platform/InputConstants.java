// Stand-in for Minecraft 26.1.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_G = 71;

    public enum Type { KEYSYM }

    public record Key(int getValue) {}

    public static boolean isKeyDown(Window window, int key) {
        return window.keysDown.contains(key);
    }
}
