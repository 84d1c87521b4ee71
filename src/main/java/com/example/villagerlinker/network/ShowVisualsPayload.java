/*
 * Defines a custom payload pairing an entity id with a block position under the
 * villagerlinker:show_visuals type. Its codec writes both fields in a fixed order.
 */
package com.example.villagerlinker.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShowVisualsPayload(int villagerId, BlockPos targetPos) implements CustomPacketPayload {
	public static final Type<ShowVisualsPayload> TYPE = new Type<>(
			Identifier.fromNamespaceAndPath("villagerlinker", "show_visuals"));

	/**
	 * The decoder must read fields in the writer's order, so a reordered or added field needs the
	 * same change on both sides.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ShowVisualsPayload> CODEC = StreamCodec.of(
			(buf, value) -> {
				// The id goes out as a plain four-byte int, not a varint.
				buf.writeInt(value.villagerId);
				buf.writeBlockPos(value.targetPos);
			},
			buf -> new ShowVisualsPayload(buf.readInt(), buf.readBlockPos())
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
