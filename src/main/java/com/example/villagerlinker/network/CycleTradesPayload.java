/*
 * Defines a data-less custom payload under the villagerlinker:cycle_trades type, so receiving it
 * is the entire signal.
 */
package com.example.villagerlinker.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CycleTradesPayload() implements CustomPacketPayload {
    public static final Type<CycleTradesPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("villagerlinker", "cycle_trades"));
    /**
     * Encoding writes no bytes, and decoding ignores the buffer and builds a fresh empty record.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CycleTradesPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new CycleTradesPayload()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
