/*
 * Shaped crafting recipe whose output tank gets a three-character code taken from the first
 * coloured wool in the grid, or "000" if there is none. If the result has no owner id, an owner is
 * set with null before the code is written. The nested Serializer builds instances and drops the
 * category it reads, because the constructor always uses MISC.
 */
package dallelin.endertanks.common.crafting;

import com.google.common.base.Strings;

import net.minecraft.core.RegistryAccess;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

import dallelin.core.common.DyeHelper;
import dallelin.core.common.TagHelper;
import dallelin.core.common.crafting.AbstractShapedRecipe;
import dallelin.endertanks.Roster;
import dallelin.endertanks.common.misc.StackHelper;

public class EnderRecipe extends AbstractShapedRecipe
{
	public EnderRecipe(String group, ShapedRecipePattern recipe, ItemStack result, boolean showNotification)
	{
		// The category is fixed here, so any category from the recipe data is ignored.
		super(group, CraftingBookCategory.MISC, recipe, result, showNotification);
	}

	@Override
	public ItemStack assemble(CraftingContainer inv, RegistryAccess manager)
	{
		// Stays "000" when no wool matches one of the dye tags 1 to 15.
		String code = "000";

		// Use the first coloured (non-white) wool found in the grid
		slots:
		for (int index = 0; index < inv.getContainerSize(); index++)
		{
			final ItemStack stack = inv.getItem(index);

			if (TagHelper.isItemInTag(stack, ItemTags.WOOL))
			{
				Item item = stack.getItem();

				// The same index selects both the tag name and BASE_CODES, so the two arrays must
				// stay aligned; index 0 is never tested.
				for (int dye = 1; dye < 16; dye++)
				{
					if (TagHelper.isItemInTag(item, "forge:wools/" + DyeHelper.NAMES_WB[dye]))
					{
						code = StackHelper.BASE_CODES[dye];
						// The labelled break leaves both loops, so the earliest slot wins: red
						// wool in slot 0 and blue in slot 4 give red's code.
						break slots;
					}
				}
			}
		}

		// The copy keeps the recipe's stored result from being changed by the writes below.
		ItemStack result = getResultItem(manager).copy();

		// An existing owner id is kept; only a missing or empty one leads to setOwner with null.
		if (Strings.isNullOrEmpty(StackHelper.getOwnerID(result)))
			StackHelper.setOwner(result, null);

		StackHelper.setCode(result, code);

		return result;
	}

	@Override
	public RecipeSerializer<?> getSerializer()
	{
		return Roster.RecipeSerializers.CRAFTING.get();
	}

	public static class Serializer extends AbstractShapedRecipe.Serializer<EnderRecipe>
	{
		@Override
		protected EnderRecipe createInstance(String group, CraftingBookCategory category, ShapedRecipePattern recipe, ItemStack result, boolean showNotification)
		{
			return new EnderRecipe(group, recipe, result, showNotification);
		}
	}
}
