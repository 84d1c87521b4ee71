// Stand-in for Minecraft's RegistryFriendlyByteBuf: the bytes of a packet.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;

public class RegistryFriendlyByteBuf {
    /**
     * The capacity is fixed at 65536 bytes, so a write past it throws BufferOverflowException,
     * where Netty's buffer grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);

    /** Host: switches from writing to reading. */
    public void flip() { bytes.flip(); }

    /** Host: whether bytes are left unread. */
    public boolean isReadable() { return bytes.hasRemaining(); }

    public void writeInt(int value) { bytes.putInt(value); }
    public int readInt() { return bytes.getInt(); }

    public void writeBoolean(boolean value) { bytes.put((byte) (value ? 1 : 0)); }
    public boolean readBoolean() { return bytes.get() != 0; }

    public void writeBlockPos(BlockPos pos) { BlockPos.STREAM_CODEC.encode(this, pos); }
    public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }

    /**
     * The length is a four-byte int with no maximum, where Minecraft writes a VarInt length and
     * rejects overlong strings.
     */
    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        bytes.putInt(utf.length).put(utf);
    }

    public String readUtf() {
        byte[] utf = new byte[bytes.getInt()];
        bytes.get(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }

    public void writeEnum(Enum<?> value) { bytes.putInt(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[bytes.getInt()]; }

    public <T> void writeOptional(Optional<T> value, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        writeBoolean(value.isPresent());
        value.ifPresent(v -> codec.encode(this, v));
    }

    public <T> Optional<T> readOptional(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        return readBoolean() ? Optional.of(codec.decode(this)) : Optional.empty();
    }
}
