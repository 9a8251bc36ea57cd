/*
 * Carries an array of chat components to a player's client. writeData puts the line count first
 * and then each line as a serialised string, and readData rebuilds the array in the same order.
 * The client handler passes the lines to EventHandlerClient as a delayed message.
 */
package dallelin.endertanks.common.network;

import java.util.Arrays;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.common.network.PacketBase;
import dallelin.endertanks.client.misc.EventHandlerClient;

public class PacketTankInfo extends PacketBase
{
	private final Component[] info;

	public PacketTankInfo(Component... info)
	{
		this.info = info;
	}

	public static void writeData(PacketTankInfo msg, FriendlyByteBuf buffer)
	{
		buffer.m_130130_(msg.info.length);
		Arrays.stream(msg.info).forEach(line -> writeString(buffer, Component.Serializer.m_130703_(line)));
	}

	public static PacketTankInfo readData(FriendlyByteBuf buffer)
	{
		// The count is read before any string so the array can be sized first; a count of zero
		// yields an empty array.
		final int size = buffer.m_130242_();
		Component[] info = new Component[size];

		for (int i = 0; i < size; i++)
			info[i] = Component.Serializer.m_130701_(readString(buffer));

		return new PacketTankInfo(info);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void handleClientSide(Player player)
	{
		EventHandlerClient.setDelayedMessage(info);
	}

	@Override
	public void handleServerSide(Player player) { }
}
