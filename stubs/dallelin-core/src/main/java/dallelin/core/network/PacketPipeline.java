// Stand-in for dallelin.core's PacketPipeline.
package dallelin.core.network;

import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketPipeline
{
	public static <T extends CustomPacketPayload> void register(PayloadRegistrar registrar, CustomPacketPayload.Type<T> type,
		StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Player> clientHandler, BiConsumer<T, Player> serverHandler)
	{
		if (serverHandler == null)
			registrar.playToClient(type, codec, handler(clientHandler));
		else if (clientHandler == null)
			registrar.playToServer(type, codec, handler(serverHandler));
		else
			registrar.playBidirectional(type, codec, (payload, context) ->
				handler(context.player().level().isClientSide() ? clientHandler : serverHandler).handle(payload, context));
	}

	private static <T extends CustomPacketPayload> IPayloadHandler<T> handler(BiConsumer<T, Player> action)
	{
		return (payload, context) -> context.enqueueWork(() -> action.accept(payload, context.player()));
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload)
	{
		PacketDistributor.sendToPlayer(player, payload);
	}
}
