// Stand-in for NeoForge 21.1's ServerLifecycleHooks.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks
{
	private static MinecraftServer currentServer;

	public static MinecraftServer getCurrentServer() { return currentServer; }

	/**
	 * Only stores the server; NeoForge also posts ServerAboutToStartEvent here.
	 */
	public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }

	public static void handleServerStopped(MinecraftServer server)
	{
		if (currentServer == server) currentServer = null;
	}
}
