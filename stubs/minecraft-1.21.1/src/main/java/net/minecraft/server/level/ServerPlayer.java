// Stand-in for Minecraft 1.21.1's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
	/**
	 * Takes no server or client information, unlike the game's ServerPlayer constructor.
	 */
	public ServerPlayer(ServerLevel level, GameProfile gameProfile)
	{
		super(level, gameProfile);
	}
}
