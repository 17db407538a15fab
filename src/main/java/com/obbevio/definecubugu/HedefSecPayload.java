/*
 * Carries a client's target choice to the server as a key string plus a secondary flag, registered
 * as a serverbound play payload; the server validates the key and applies it to a rod in hand.
 */
package com.obbevio.definecubugu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** İstemci → sunucu: seçilen hedef; ikincil ise ikinci hedef olarak yazılır. */
public record HedefSecPayload(String hedef, boolean ikincil) implements CustomPacketPayload {
    public static final Type<HedefSecPayload> TYPE =
        new Type<>(DefineCubugu.id("hedef_sec"));

    public static final StreamCodec<FriendlyByteBuf, HedefSecPayload> CODEC = CustomPacketPayload.codec(
        HedefSecPayload::write, HedefSecPayload::read);

    /**
     * Fields are written in the same order that the reader consumes them: string first, then
     * boolean.
     */
    private void write(FriendlyByteBuf buf) {
        buf.writeUtf(hedef);
        buf.writeBoolean(ikincil);
    }

    private static HedefSecPayload read(FriendlyByteBuf buf) {
        return new HedefSecPayload(buf.readUtf(), buf.readBoolean());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
