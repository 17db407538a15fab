// Stand-in for LWJGL's GLFW.
package org.lwjgl.glfw;

import net.minecraft.client.Minecraft;

public final class GLFW {
    public static final int GLFW_PRESS = 1;

    public static int glfwGetMouseButton(long window, int button) {
        // The window argument is ignored here.
        return Minecraft.getInstance().getWindow().mouseButtonsDown.contains(button) ? GLFW_PRESS : 0;
    }
}
