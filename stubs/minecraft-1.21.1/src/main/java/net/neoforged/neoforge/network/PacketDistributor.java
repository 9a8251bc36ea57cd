// Stand-in for NeoForge 21.1's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor
{
	// The one client plays as Minecraft.getInstance().player (the target player when none is set).
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload)
	{
		Player receiver = Minecraft.getInstance().player != null ? Minecraft.getInstance().player : player;
		deliver(NetworkRegistry.PAYLOADS.get(payload.type().id()), payload, receiver);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(NetworkRegistry.Registration<T> registration, CustomPacketPayload payload, Player receiver)
	{
		if (registration == null || !registration.toClient()) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to go to the client");
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(receiver.registryAccess());
		registration.codec().encode(buffer, (T) payload);
		// The handler runs at once, within this call, after an encode and decode round trip;
		// NeoForge sends the payload over the connection and handles it later on the client.
		registration.handler().handle(registration.codec().decode(buffer), () -> receiver);
	}
}
