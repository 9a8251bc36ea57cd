// Stand-in for Minecraft 1.21.1's ShapedRecipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Matches a CraftingContainer here, while the game's version takes a CraftingInput and implements
 * CraftingRecipe.
 */
public class ShapedRecipe implements Recipe<CraftingContainer>
{
	protected final String group;
	protected final CraftingBookCategory category;
	protected final ShapedRecipePattern pattern;
	protected final ItemStack result;
	protected final boolean showNotification;

	public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification)
	{
		this.group = group;
		this.category = category;
		this.pattern = pattern;
		this.result = result;
		this.showNotification = showNotification;
	}

	public boolean matches(CraftingContainer input, Level level) { return pattern.matches(input); }

	public ItemStack assemble(CraftingContainer input, RegistryAccess registries) { return getResultItem(registries).copy(); }

	public ItemStack getResultItem(RegistryAccess registries) { return result; }

	public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }

	static final class Serializer implements RecipeSerializer<ShapedRecipe>
	{
		private final MapCodec<ShapedRecipe> codec = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.optionalFieldOf("group", "").forGetter((ShapedRecipe recipe) -> recipe.group),
			CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter((ShapedRecipe recipe) -> recipe.category),
			ShapedRecipePattern.MAP_CODEC.forGetter((ShapedRecipe recipe) -> recipe.pattern),
			ItemStack.STRICT_CODEC.fieldOf("result").forGetter((ShapedRecipe recipe) -> recipe.result),
			Codec.BOOL.optionalFieldOf("show_notification", true).forGetter((ShapedRecipe recipe) -> recipe.showNotification)
		).apply(instance, ShapedRecipe::new));

		public MapCodec<ShapedRecipe> codec() { return codec; }
	}
}
