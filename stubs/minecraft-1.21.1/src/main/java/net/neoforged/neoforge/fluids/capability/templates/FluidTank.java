// Stand-in for NeoForge 21.1's FluidTank.
package net.neoforged.neoforge.fluids.capability.templates;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * No NBT read or write methods here, unlike NeoForge's tank.
 */
public class FluidTank implements IFluidHandler
{
	protected FluidStack fluid = FluidStack.EMPTY;
	protected int capacity;

	public FluidTank(int capacity)
	{
		this.capacity = capacity;
	}

	public FluidTank setCapacity(int capacity)
	{
		this.capacity = capacity;
		return this;
	}

	public int getCapacity() { return capacity; }

	public FluidStack getFluid() { return fluid; }

	public void setFluid(FluidStack stack) { fluid = stack; }

	public int getFluidAmount() { return fluid.getAmount(); }

	public boolean isEmpty() { return fluid.isEmpty(); }

	/**
	 * Accepts any fluid; NeoForge's tank can take a validator predicate, which this one lacks.
	 */
	public boolean isFluidValid(FluidStack stack) { return true; }

	public int getTanks() { return 1; }

	public FluidStack getFluidInTank(int tank) { return getFluid(); }

	public int getTankCapacity(int tank) { return getCapacity(); }

	public boolean isFluidValid(int tank, FluidStack stack) { return isFluidValid(stack); }

	public int fill(FluidStack resource, FluidAction action)
	{
		if (resource.isEmpty() || !isFluidValid(resource) || (!fluid.isEmpty() && !fluid.isFluidEqual(resource))) return 0;

		int filled = Math.max(0, Math.min(capacity - fluid.getAmount(), resource.getAmount()));
		if (action.simulate() || filled == 0) return filled;

		if (fluid.isEmpty()) fluid = resource.copyWithAmount(filled);
		else fluid.grow(filled);

		onContentsChanged();
		return filled;
	}

	public FluidStack drain(FluidStack resource, FluidAction action) { return resource.isEmpty() || !resource.isFluidEqual(fluid) ? FluidStack.EMPTY : drain(resource.getAmount(), action); }

	public FluidStack drain(int maxDrain, FluidAction action)
	{
		int drained = Math.max(0, Math.min(maxDrain, fluid.getAmount()));
		FluidStack stack = fluid.copyWithAmount(drained);

		if (action.execute() && drained > 0)
		{
			fluid.shrink(drained);
			onContentsChanged();
		}

		return stack;
	}

	protected void onContentsChanged() { }
}
