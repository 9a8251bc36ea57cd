// Stand-in for Minecraft 1.6.4's World.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.storage.ISaveHandler;

public class World
{
	public final boolean field_72995_K;
	public final WorldProvider field_73011_w = new WorldProvider();
	private final ISaveHandler saveHandler;
	private final Map<String, Integer> blockIds = new HashMap<String, Integer>();
	public final Map<String, TileEntity> loadedTiles = new LinkedHashMap<String, TileEntity>();
	public final List<String> renderUpdates = new ArrayList<String>();

	public World(String saveDirName, int dimension, boolean isRemote)
	{
		saveHandler = () -> saveDirName;
		field_73011_w.field_76574_g = dimension;
		field_72995_K = isRemote;
	}

	private static String key(int x, int y, int z)
	{
		return x + "," + y + "," + z;
	}

	public ISaveHandler func_72860_G()
	{
		return saveHandler;
	}

	/**
	 * Always returns true with no coordinate checks, whereas Minecraft returns false outside the
	 * world's height; no neighbour updates or block callbacks run here.
	 */
	public boolean func_94575_c(int x, int y, int z, int id)
	{
		if (id == 0) blockIds.remove(key(x, y, z));
		else blockIds.put(key(x, y, z), id);
		loadedTiles.remove(key(x, y, z));
		if (Block.field_71973_m[id] instanceof BlockContainer)
		{
			TileEntity tile = ((BlockContainer)Block.field_71973_m[id]).func_72274_a(this);
			if (tile != null) func_72837_a(x, y, z, tile);
		}
		return true;
	}

	public int func_72798_a(int x, int y, int z)
	{
		return blockIds.getOrDefault(key(x, y, z), 0);
	}

	public TileEntity func_72796_p(int x, int y, int z)
	{
		return loadedTiles.get(key(x, y, z));
	}

	public void func_72837_a(int x, int y, int z, TileEntity tile)
	{
		tile.field_70331_k = this;
		tile.field_70329_l = x;
		tile.field_70330_m = y;
		tile.field_70327_n = z;
		loadedTiles.put(key(x, y, z), tile);
	}

	public void func_72902_n(int x, int y, int z)
	{
		renderUpdates.add(key(x, y, z));
	}
}
