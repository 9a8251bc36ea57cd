// Stand-in for Minecraft 1.21.1's MinecraftServer.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer
{
	private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
	private final PlayerList playerList = new PlayerList();
	private final Scoreboard scoreboard = new Scoreboard();
	private final ServerLevel overworld;

	public MinecraftServer(Path worldFolder)
	{
		// Fires the about-to-start hook inside the constructor, before the overworld exists, where
		// NeoForge fires it once the server starts running.
		ServerLifecycleHooks.handleServerAboutToStart(this);
		overworld = new ServerLevel(this, worldFolder);
	}

	public ServerLevel overworld() { return overworld; }

	public RegistryAccess registryAccess() { return registryAccess; }

	public PlayerList getPlayerList() { return playerList; }

	public Scoreboard getScoreboard() { return scoreboard; }

	public void saveEverything() { overworld.save(); }

	public void stopServer()
	{
		saveEverything();
		overworld.close();
		ServerLifecycleHooks.handleServerStopped(this);
	}
}
