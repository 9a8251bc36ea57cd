// Stand-in for Minecraft 1.21.1's RecipeSerializer.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>>
{
	RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, ResourceLocation.parse("crafting_shaped"), new ShapedRecipe.Serializer());

	/**
	 * Lacks streamCodec, which the game's serializer also declares.
	 */
	MapCodec<T> codec();
}
