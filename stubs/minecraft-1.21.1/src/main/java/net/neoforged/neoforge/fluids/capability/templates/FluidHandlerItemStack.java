// Stand-in for NeoForge 21.1's FluidHandlerItemStack.
package net.neoforged.neoforge.fluids.capability.templates;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public abstract class FluidHandlerItemStack implements IFluidHandlerItem
{
	protected ItemStack container;

	/**
	 * Capacity is ignored, and fill, getTanks, getFluidInTank and getTankCapacity are left to
	 * subclasses; NeoForge's class stores capacity and implements them.
	 */
	public FluidHandlerItemStack(ItemStack container, int capacity)
	{
		this.container = container;
	}

	public ItemStack getContainer() { return container; }

	public abstract FluidStack getFluid();

	protected abstract void setFluid(FluidStack fluid);

	public boolean isFluidValid(int tank, FluidStack stack) { return true; }

	public FluidStack drain(FluidStack resource, FluidAction action) { return resource.isEmpty() || !resource.isFluidEqual(getFluid()) ? FluidStack.EMPTY : drain(resource.getAmount(), action); }

	public FluidStack drain(int maxDrain, FluidAction action)
	{
		FluidStack contained = getFluid();
		if (container.getCount() != 1 || maxDrain <= 0 || contained.isEmpty() || !canDrainFluidType(contained)) return FluidStack.EMPTY;

		FluidStack drained = contained.copyWithAmount(Math.min(contained.getAmount(), maxDrain));

		if (action.execute())
		{
			contained.shrink(drained.getAmount());
			if (contained.isEmpty()) setContainerToEmpty();
			else setFluid(contained);
		}

		return drained;
	}

	public boolean canFillFluidType(FluidStack fluid) { return true; }

	public boolean canDrainFluidType(FluidStack fluid) { return true; }

	protected void setContainerToEmpty() { setFluid(FluidStack.EMPTY); }
}
