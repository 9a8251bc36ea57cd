// Stand-in for the maker's library dallelin.core: item tag tests.
package dallelin.core.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class TagHelper
{
	public static boolean isItemInTag(ItemStack stack, TagKey<Item> tag)
	{
		return stack.is(tag);
	}

	/**
	 * The tag is named by its id, e.g. "forge:wools/red".
	 */
	public static boolean isItemInTag(Item item, String tag)
	{
		return new ItemStack(item).is(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag)));
	}
}
