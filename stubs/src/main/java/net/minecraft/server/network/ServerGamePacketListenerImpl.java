// Stand-in for Minecraft 26.1.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;

public class ServerGamePacketListenerImpl {
    public ClientboundSetActionBarTextPacket lastActionBar;

    public void send(ClientboundSetActionBarTextPacket packet) {
        // Stores it; nothing is sent.
        lastActionBar = packet;
    }
}
