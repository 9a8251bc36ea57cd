/*
 * Keeps a set of tank tiles for each owner and code pair, under the key owner + "|" + code; tiles
 * are added with set, removed with clear and read with get.
 */
package dallelin.endertanks.common.misc;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

/**
 * The loaded tanks of each network, kept by owner and code.
 */
public final class LocationManager
{
	private static final HashMap<String,Set<TileEntityEnderTank>> LOCATIONS = new HashMap<>();

	public static void set(String owner, String code, TileEntityEnderTank tile)
	{
		// The LinkedHashSet keeps tiles in the order they were added, and adding a tile twice has
		// no effect.
		LOCATIONS.computeIfAbsent(owner + "|" + code, key -> new LinkedHashSet<>()).add(tile);
	}

	public static void clear(String owner, String code, TileEntityEnderTank tile)
	{
		Set<TileEntityEnderTank> tiles = LOCATIONS.get(owner + "|" + code);
		// A key is removed once its last tile is cleared, so every key in the map has at least one
		// tile.
		if (tiles != null && tiles.remove(tile) && tiles.isEmpty()) LOCATIONS.remove(owner + "|" + code);
	}

	public static Set<TileEntityEnderTank> get(String owner, String code)
	{
		// Returns the stored set itself, not a copy.
		return LOCATIONS.getOrDefault(owner + "|" + code, Collections.emptySet());
	}
}
