// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.keymapping.v1;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        return mapping;
    }

    /**
     * Gives the default key, not the currently bound one as Fabric does.
     */
    public static InputConstants.Key getBoundKeyOf(KeyMapping mapping) {
        return mapping.getDefaultKey();
    }
}
