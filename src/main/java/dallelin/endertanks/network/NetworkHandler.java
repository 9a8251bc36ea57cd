/*
 * Registers the mod's network channel and its one payload, PacketTankInfo, which is handled on the
 * client by ClientPayloadHandler.
 */
package dallelin.endertanks.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import dallelin.core.network.PacketPipeline;

public final class NetworkHandler extends PacketPipeline
{
	public static void initialise(final RegisterPayloadHandlersEvent event)
	{
		// The channel is versioned "1" and marked optional, so a connection can still be made when
		// the other side lacks it.
		final PayloadRegistrar registrar = event.registrar("endertanks").versioned("1").optional();
		NetworkHandler.register(registrar,PacketTankInfo.ID,PacketTankInfo.CODEC,ClientPayloadHandler.INSTANCE::handle,null);
	}
}
