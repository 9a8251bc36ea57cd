// Stand-in for the maker's library dallelin.core: dye names and the dye test.
package dallelin.core.common;

import java.util.stream.IntStream;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;

public final class DyeHelper
{
	/**
	 * Dye names by dye id, white (0) to black (15), the order wool and DyeColor use.
	 */
	public static final String[] NAMES_WB = IntStream.range(0, 16).mapToObj(id -> DyeColor.byId(id).getName()).toArray(String[]::new);

	public static boolean isDye(Item item)
	{
		return item instanceof DyeItem;
	}
}
