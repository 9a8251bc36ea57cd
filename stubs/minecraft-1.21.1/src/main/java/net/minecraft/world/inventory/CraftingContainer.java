// Stand-in for Minecraft 1.21.1's CraftingContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface CraftingContainer
{
	int getWidth();

	int getHeight();

	int getContainerSize();

	ItemStack getItem(int slot);
}
