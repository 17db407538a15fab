// Stand-in for Minecraft 26.1.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.level());
        this.serverPlayer = serverPlayer;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        // Reads the linked server player's hand, not its own inventory.
        return serverPlayer.getItemInHand(hand);
    }
}
