// Stand-in for Minecraft 26.1.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public void tick() {
        // Only fires the end-tick event.
        ServerTickEvents.END_SERVER_TICK.invoke(handler -> handler.accept(this));
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }
}
