// Stand-in for Minecraft 26.1.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final InputConstants.Key key;
    private boolean wasDown;

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.key = new InputConstants.Key(type, keyCode);
    }

    public InputConstants.Key getDefaultKey() {
        return key;
    }

    public boolean isDown() {
        return InputConstants.isKeyDown(Minecraft.getInstance().getWindow(), key.getValue());
    }

    public boolean consumeClick() {
        // True only if the key is down now and was not at the previous call; Minecraft counts
        // queued clicks instead.
        boolean pressed = isDown() && !wasDown;
        wasDown = isDown();
        return pressed;
    }
}
