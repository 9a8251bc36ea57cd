// Stand-in for Minecraft 1.21.1's Bootstrap.
package net.minecraft.server;

import java.util.List;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap
{
	/**
	 * Only forces these classes to initialize; Minecraft's bootstrap does far more setup.
	 */
	public static void bootStrap() { List.of(Fluids.EMPTY, Blocks.AIR, Items.AIR, RecipeType.CRAFTING, RecipeSerializer.SHAPED_RECIPE); }
}
