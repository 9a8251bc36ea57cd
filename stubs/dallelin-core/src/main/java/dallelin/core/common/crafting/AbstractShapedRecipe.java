// Stand-in for dallelin.core's AbstractShapedRecipe.
package dallelin.core.common.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

public abstract class AbstractShapedRecipe extends ShapedRecipe
{
	final String group;
	final CraftingBookCategory category;
	final ShapedRecipePattern pattern;
	final ItemStack result;
	final boolean showNotification;

	public AbstractShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification)
	{
		super(group, category, pattern, result, showNotification);
		this.group = group;
		this.category = category;
		this.pattern = pattern;
		this.result = result;
		this.showNotification = showNotification;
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

		private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec = StreamCodec.of(
			(buffer, recipe) ->
			{
				buffer.writeUtf(recipe.group);
				buffer.writeEnum(recipe.category);
				ShapedRecipePattern.STREAM_CODEC.encode(buffer, recipe.pattern);
				ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
				buffer.writeBoolean(recipe.showNotification);
			},
			buffer -> createInstance(buffer.readUtf(), buffer.readEnum(CraftingBookCategory.class), ShapedRecipePattern.STREAM_CODEC.decode(buffer), ItemStack.STREAM_CODEC.decode(buffer), buffer.readBoolean()));

		protected abstract T createInstance(String group, CraftingBookCategory category, ShapedRecipePattern recipe, ItemStack result, boolean showNotification);

		@Override
		public MapCodec<T> codec()
		{
			return codec;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec()
		{
			return streamCodec;
		}
	}
}
