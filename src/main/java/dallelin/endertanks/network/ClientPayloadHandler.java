/*
 * Receives a PacketTankInfo on the client and passes its text lines to EventHandlerClient as a
 * delayed message, ignoring the player argument.
 */
package dallelin.endertanks.network;

import net.minecraft.world.entity.player.Player;

import dallelin.endertanks.client.misc.EventHandlerClient;

final class ClientPayloadHandler
{
	static final ClientPayloadHandler INSTANCE = new ClientPayloadHandler();

	void handle(PacketTankInfo packet, Player player) // Used for handling packets on the client
	{
		EventHandlerClient.setDelayedMessage(packet.info());
	}
}
