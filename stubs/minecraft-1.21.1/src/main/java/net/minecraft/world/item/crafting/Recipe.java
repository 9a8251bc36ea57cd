// Stand-in for Minecraft 1.21.1's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lacks getType, which the game's Recipe declares.
 */
public interface Recipe<C>
{
	boolean matches(C input, Level level);

	ItemStack assemble(C input, RegistryAccess registries);

	ItemStack getResultItem(RegistryAccess registries);

	RecipeSerializer<?> getSerializer();
}
