// Stand-in for dallelin.core's AbstractShapedRecipe.
package dallelin.core.common.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

public abstract class AbstractShapedRecipe extends ShapedRecipe
{
	public AbstractShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification)
	{
		super(group, category, pattern, result, showNotification);
	}

	public abstract static class Serializer<T extends AbstractShapedRecipe> implements RecipeSerializer<T>
	{
		private final MapCodec<T> codec = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.optionalFieldOf("group", "").forGetter((T recipe) -> recipe.group),
			CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter((T recipe) -> recipe.category),
			ShapedRecipePattern.MAP_CODEC.forGetter((T recipe) -> recipe.pattern),
			ItemStack.STRICT_CODEC.fieldOf("result").forGetter((T recipe) -> recipe.result),
			Codec.BOOL.optionalFieldOf("show_notification", true).forGetter((T recipe) -> recipe.showNotification)
		).apply(instance, this::createInstance));

		protected abstract T createInstance(String group, CraftingBookCategory category, ShapedRecipePattern recipe, ItemStack result, boolean showNotification);

		@Override
		public MapCodec<T> codec()
		{
			return codec;
		}
	}
}
