// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, Context>> RECEIVERS = new HashMap<>();

    public record Context(ServerPlayer player) {}

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> receiver) {
        // Replaces any earlier receiver, where Fabric keeps the first and returns false.
        RECEIVERS.put(type, (BiConsumer<CustomPacketPayload, Context>) receiver);
    }

    public static void receive(CustomPacketPayload payload, ServerPlayer player) {
        BiConsumer<CustomPacketPayload, Context> receiver = RECEIVERS.get(payload.type());
        if (receiver != null) receiver.accept(payload, new Context(player));
    }
}
