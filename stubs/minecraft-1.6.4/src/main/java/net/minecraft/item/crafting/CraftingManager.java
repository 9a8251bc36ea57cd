// Stand-in for Minecraft 1.6.4's CraftingManager.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CraftingManager
{
	/**
	 * Starts with no recipes, unlike Minecraft's manager, which registers the vanilla ones when it
	 * is built.
	 */
	private static final CraftingManager INSTANCE = new CraftingManager();

	private final List<Object[]> recipes = new ArrayList<Object[]>();

	public static CraftingManager func_77594_a()
	{
		return INSTANCE;
	}

	public void func_92103_a(ItemStack output, Object... pattern)
	{
		List<String> rows = new ArrayList<String>();
		int index = 0;
		while (pattern[index] instanceof String) rows.add((String)pattern[index++]);
		Map<Character, Integer> keys = new HashMap<Character, Integer>();
		for (; index < pattern.length; index += 2)
		{
			Object ingredient = pattern[index + 1];
			int id = ingredient instanceof Block ? ((Block)ingredient).field_71990_ca : ingredient instanceof Item ? ((Item)ingredient).field_77779_bT : ((ItemStack)ingredient).field_77993_c;
			keys.put((Character)pattern[index], id);
		}
		int width = rows.get(0).length();
		int[] cells = new int[width * rows.size()];
		for (int i = 0; i < cells.length; i++) cells[i] = keys.getOrDefault(rows.get(i / width).charAt(i % width), 0);
		recipes.add(new Object[] { width, rows.size(), cells, output });
	}

	/**
	 * Takes a bare 3x3 grid, checks shaped recipes only and has no item damage to match, unlike
	 * Minecraft's version.
	 */
	public ItemStack findMatchingRecipe(ItemStack[] grid)
	{
		for (Object[] recipe : recipes)
		{
			int width = (Integer)recipe[0];
			int height = (Integer)recipe[1];
			for (int dx = 0; dx <= 3 - width; dx++) for (int dy = 0; dy <= 3 - height; dy++) for (boolean mirror : new boolean[] { false, true })
			{
				if (matches(grid, width, height, (int[])recipe[2], dx, dy, mirror)) return ((ItemStack)recipe[3]).func_77946_l();
			}
		}
		return null;
	}

	private static boolean matches(ItemStack[] grid, int width, int height, int[] cells, int dx, int dy, boolean mirror)
	{
		for (int x = 0; x < 3; x++) for (int y = 0; y < 3; y++)
		{
			int px = x - dx;
			int py = y - dy;
			int want = px >= 0 && py >= 0 && px < width && py < height ? cells[py * width + (mirror ? width - 1 - px : px)] : 0;
			ItemStack have = grid[y * 3 + x];
			if ((have == null ? 0 : have.field_77993_c) != want) return false;
		}
		return true;
	}
}
