// Stand-in for dallelin.core's NameCache.
package dallelin.core.common;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class NameCache
{
	private static final Map<String, String> NAMES = new ConcurrentHashMap<>();

	public static void addPlayerNameIfMissing(String id, String name)
	{
		if (id != null && !id.isEmpty() && name != null && !name.isEmpty()) NAMES.putIfAbsent(id, name);
	}

	public static String getPlayerName(String id)
	{
		if (id == null) return null;

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

		if (server != null)
		{
			try
			{
				Player player = server.getPlayerList().getPlayer(UUID.fromString(id));
				if (player != null) NAMES.put(id, player.getName().getString());
			}
			catch (IllegalArgumentException notUUID) { }
		}

		return NAMES.get(id);
	}
}
