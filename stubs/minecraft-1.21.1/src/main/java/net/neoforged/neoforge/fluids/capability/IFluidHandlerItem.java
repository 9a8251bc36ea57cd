// Stand-in for NeoForge 21.1's IFluidHandlerItem.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler
{
	ItemStack getContainer();
}
