// Stand-in for Minecraft 26.1.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.Set;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    /**
     * Reads the file on every call; Minecraft serves loaded advancements.
     */
    public AdvancementHolder get(Identifier id) {
        JsonObject data = Launcher.resource("data/" + id.namespace() + "/advancement/" + id.path() + ".json");
        return data == null ? null : new AdvancementHolder(id, Set.copyOf(data.getAsJsonObject("criteria").keySet()));
    }
}
