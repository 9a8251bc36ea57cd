// Stand-in for Minecraft 1.21.1's Scoreboard.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard
{
	private final Map<String, PlayerTeam> teams = new HashMap<>(), teamsByPlayer = new HashMap<>();

	/**
	 * An existing name returns that team here, while Minecraft throws.
	 */
	public PlayerTeam addPlayerTeam(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }

	public boolean addPlayerToTeam(String player, PlayerTeam team) { return teamsByPlayer.put(player, team) != team; }

	public boolean removePlayerFromTeam(String player) { return teamsByPlayer.remove(player) != null; }

	public PlayerTeam getPlayersTeam(String player) { return teamsByPlayer.get(player); }
}
