/*
 * Carries two display toggles in a custom payload under the villagerlinker:update_settings type,
 * serialized as two booleans in a fixed order.
 */
package com.example.villagerlinker.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UpdateSettingsPayload(boolean showParticlePath, boolean showHighlight) implements CustomPacketPayload {
	public static final Type<UpdateSettingsPayload> TYPE = new Type<>(
			Identifier.fromNamespaceAndPath("villagerlinker", "update_settings"));

	/**
	 * Java evaluates constructor arguments left to right, so the first boolean read becomes
	 * showParticlePath and the second becomes showHighlight, matching the write order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, UpdateSettingsPayload> CODEC = StreamCodec.of(
			(buf, value) -> {
				buf.writeBoolean(value.showParticlePath);
				buf.writeBoolean(value.showHighlight);
			},
			buf -> new UpdateSettingsPayload(buf.readBoolean(), buf.readBoolean())
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
