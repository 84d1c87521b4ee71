/*
 * Defines a custom payload pairing an entity id with one of five enum actions, sent under the
 * villagerlinker:villager_action type. Encoding writes the id, then the action.
 */
package com.example.villagerlinker.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VillagerActionPayload(int villagerId, Action action) implements CustomPacketPayload {
	public static final Type<VillagerActionPayload> TYPE = new Type<>(
			Identifier.fromNamespaceAndPath("villagerlinker", "villager_action"));

	public static final StreamCodec<RegistryFriendlyByteBuf, VillagerActionPayload> CODEC = StreamCodec.of(
			(buf, value) -> {
				buf.writeInt(value.villagerId);
				// writeEnum sends the constant's ordinal, so decoding relies on both ends having
				// the same Action constants in the same order.
				buf.writeEnum(value.action);
			},
			buf -> new VillagerActionPayload(buf.readInt(), buf.readEnum(Action.class))
	);

	/**
	 * Reordering or inserting constants shifts ordinals and changes which action an
	 * already-encoded packet means.
	 */
	public enum Action {
		UNLINK_BED,
		UNLINK_WORKSTATION,
		START_LINKING,
		SHOW_LINKED,
		RESET_VILLAGE
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
