// Stand-in for Minecraft 1.21.1's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory
{
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public final List<ItemStack> offhand = new ArrayList<>(List.of(ItemStack.EMPTY));
	public int selected;

	public ItemStack getSelected() { return items.get(selected); }

	/**
	 * Returns true for an already empty stack, where Minecraft returns false.
	 */
	public boolean add(ItemStack stack)
	{
		for (ItemStack slot : items)
		{
			if (!ItemStack.isSameItemSameComponents(slot, stack)) continue;
			int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
			slot.grow(moved);
			stack.shrink(moved);
		}

		for (int index = 0; index < items.size() && !stack.isEmpty(); index++)
			if (items.get(index).isEmpty()) items.set(index, stack.split(stack.getMaxStackSize()));

		return stack.isEmpty();
	}
}
