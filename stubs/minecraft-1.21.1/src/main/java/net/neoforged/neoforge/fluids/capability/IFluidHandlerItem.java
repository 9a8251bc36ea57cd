// Stand-in for NeoForge 21.1's IFluidHandlerItem.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler
{
	// The stack as it is now (a bucket turns into another item as it fills or empties).
	ItemStack getContainer();
}
