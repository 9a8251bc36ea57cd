// Stand-in for Minecraft 1.21.1's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList
{
	private final List<ServerPlayer> players = new ArrayList<>();

	/**
	 * Only stores the player; Minecraft also loads its data and sends login packets.
	 */
	public void placeNewPlayer(ServerPlayer player) { players.add(player); }

	public ServerPlayer getPlayer(UUID id) { return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null); }
}
