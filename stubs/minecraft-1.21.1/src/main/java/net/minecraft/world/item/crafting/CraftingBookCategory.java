// Stand-in for Minecraft 1.21.1's CraftingBookCategory.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public enum CraftingBookCategory
{
	/**
	 * Only MISC exists here, where the game has four categories.
	 */
	MISC;

	public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.comapFlatMap(name -> Arrays.stream(values()).filter(category -> category.name().equalsIgnoreCase(name)).findFirst().map(DataResult::success).orElse(DataResult.error(() -> "Unknown category " + name)), category -> category.name().toLowerCase());
}
