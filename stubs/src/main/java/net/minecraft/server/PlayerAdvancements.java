// Stand-in for Minecraft 26.1.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;

public class PlayerAdvancements {
    public final Set<String> awarded = new HashSet<>();

    /**
     * No rewards or announcements follow an award here.
     */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return advancement.criteria().contains(criterion) && awarded.add(advancement.id() + "/" + criterion);
    }
}
