// Stand-in for Minecraft 1.21.1's Minecraft (the client): the host sets the player.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();

	// The player this client plays as; null when not in a world.
	public Player player;

	public static Minecraft getInstance() { return INSTANCE; }
}
