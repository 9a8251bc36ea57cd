/*
 * Holds the single packet channel for this mod: initialise builds it at protocol version 1,
 * registerPackets adds the tank-info packet with its writer and reader, and sendToPlayer forwards
 * packets through it.
 */
package dallelin.endertanks.common.network;

import net.minecraft.server.level.ServerPlayer;

import dallelin.core.common.network.PacketBase;
import dallelin.core.common.network.PacketPipeline;

public class NetworkHandler extends PacketPipeline
{
	private static NetworkHandler INSTANCE;

	/**
	 * Must run before any sendToPlayer call, since INSTANCE stays null until then.
	 */
	public static void initialise(String modId)
	{
		INSTANCE = new NetworkHandler(modId, 1);
	}

	private NetworkHandler(final String name, final int version)
	{
		super(name, version);
	}

	@Override
	public void registerPackets()
	{
		this.register(PacketTankInfo.class,			PacketTankInfo::writeData,			PacketTankInfo::readData);
	}

	public static void sendToPlayer(PacketBase packet, ServerPlayer player)
	{
		INSTANCE.sendPacketToPlayer(packet, player);
	}
}
