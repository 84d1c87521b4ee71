/*
 * Defines a custom payload describing an entity's bed and workstation, each as an optional
 * position plus a name string, under the villagerlinker:villager_info type. The codec writes each
 * field in declaration order, and decoding must read them back in that order.
 */
package com.example.villagerlinker.network;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VillagerInfoPayload(int villagerId, Optional<BlockPos> bedPos, String bedName, Optional<BlockPos> workstationPos, String workstationName) implements CustomPacketPayload {
	public static final Type<VillagerInfoPayload> TYPE = new Type<>(
			Identifier.fromNamespaceAndPath("villagerlinker", "villager_info"));

	public static final StreamCodec<RegistryFriendlyByteBuf, VillagerInfoPayload> CODEC = StreamCodec.of(
			(buf, value) -> {
				buf.writeInt(value.villagerId);
				// writeOptional writes a presence flag, followed by the position only when one is
				// present, so an empty Optional costs one byte.
				buf.writeOptional(value.bedPos, BlockPos.STREAM_CODEC);
				// Both names are written as length-prefixed UTF-8 and must be non-null.
				buf.writeUtf(value.bedName);
				buf.writeOptional(value.workstationPos, BlockPos.STREAM_CODEC);
				buf.writeUtf(value.workstationName);
			},
			buf -> new VillagerInfoPayload(buf.readInt(), buf.readOptional(BlockPos.STREAM_CODEC), buf.readUtf(), buf.readOptional(BlockPos.STREAM_CODEC), buf.readUtf())
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
