// Stand-in for Minecraft 1.21.1's RecipeType.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>>
{
	RecipeType<ShapedRecipe> CRAFTING = Registry.register(BuiltInRegistries.RECIPE_TYPE, ResourceLocation.parse("crafting"), simple(ResourceLocation.parse("crafting")));

	/**
	 * The id is ignored, though the game's toString returns it.
	 */
	static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id)
	{
		return new RecipeType<>()
		{
		};
	}
}
