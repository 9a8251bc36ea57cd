// Stand-in for dallelin.core's DyeHelper.
package dallelin.core.common;

import java.util.stream.IntStream;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;

public final class DyeHelper
{
	public static final String[] NAMES_WB = IntStream.range(0, 16).mapToObj(id -> DyeColor.byId(id).getName()).toArray(String[]::new);

	public static boolean isDye(Item item)
	{
		return item instanceof DyeItem;
	}
}
