// Stand-in for Minecraft 26.1.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(32767);
    private int read;

    public FriendlyByteBuf writeUtf(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int here; Minecraft writes a VarInt prefix.
        bytes.putInt(utf.length).put(utf);
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
        return this;
    }

    public String readUtf() {
        byte[] utf = new byte[bytes.getInt(read)];
        bytes.get(read + 4, utf);
        read += 4 + utf.length;
        return new String(utf, StandardCharsets.UTF_8);
    }

    public boolean readBoolean() {
        return bytes.get(read++) != 0;
    }
}
