/*
 * Network payload holding an array of chat components. CODEC writes the array with
 * PacketHelpers.COMPONENTS_CODEC and rebuilds the record from the decoded array, and type()
 * returns ID so the registrar can match incoming data to this record.
 */
package dallelin.endertanks.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import dallelin.core.network.PacketHelpers;
import dallelin.endertanks.EnderTanks;

public record PacketTankInfo(Component[] info) implements CustomPacketPayload
{
	public static final Type<PacketTankInfo> ID = new Type<>(EnderTanks.RESOURCE.apply("tank_info"));
	public static final StreamCodec<RegistryFriendlyByteBuf,PacketTankInfo> CODEC = StreamCodec.composite(PacketHelpers.COMPONENTS_CODEC,PacketTankInfo::info,PacketTankInfo::new);

	@Override
	public Type<PacketTankInfo> type()
	{
		return ID;
	}
}
