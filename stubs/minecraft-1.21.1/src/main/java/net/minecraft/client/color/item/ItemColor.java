// Stand-in for Minecraft 1.21.1's ItemColor.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor
{
	int getColor(ItemStack stack, int tintIndex);
}
