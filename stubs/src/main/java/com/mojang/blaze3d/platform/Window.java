// Stand-in for Minecraft 26.1.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    public final int width = 640;
    public final int height = 360;
    final Set<Integer> keysDown = new HashSet<>();
    public final Set<Integer> mouseButtonsDown = new HashSet<>();

    /**
     * Always 0, not a GLFW window handle as in Minecraft.
     */
    public long handle() {
        return 0;
    }

    public void setKey(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
    }
}
