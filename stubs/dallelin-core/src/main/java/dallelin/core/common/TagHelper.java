// Stand-in for dallelin.core's TagHelper.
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

	public static boolean isItemInTag(Item item, String tag)
	{
		return new ItemStack(item).is(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag)));
	}
}
