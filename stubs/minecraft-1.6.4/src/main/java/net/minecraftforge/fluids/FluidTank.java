// Stand-in for Forge 9.10's FluidTank: one fluid stack up to a capacity (mB); fill and drain change the held stack itself.
package net.minecraftforge.fluids;

public class FluidTank
{
	private FluidStack fluid;
	private final int capacity;

	public FluidTank(int capacity)
	{
		this.capacity = capacity;
	}

	public void setFluid(FluidStack fluid)
	{
		this.fluid = fluid;
	}

	public FluidStack getFluid()
	{
		return fluid;
	}

	public int getFluidAmount()
	{
		return fluid == null ? 0 : fluid.amount;
	}

	public int getCapacity()
	{
		return capacity;
	}

	public FluidTankInfo getInfo()
	{
		return new FluidTankInfo(fluid, capacity);
	}

	// The amount taken (or that would be taken) from the resource
	public int fill(FluidStack resource, boolean doFill)
	{
		if (resource == null || (fluid != null && !fluid.isFluidEqual(resource))) return 0;
		int filled = Math.min(capacity - getFluidAmount(), resource.amount);
		if (doFill)
		{
			if (fluid == null)
			{
				fluid = resource.copy();
				fluid.amount = filled;
			}
			else fluid.amount += filled;
		}
		return filled;
	}

	// Up to maxDrain of the held fluid; the tank empties to null
	public FluidStack drain(int maxDrain, boolean doDrain)
	{
		if (fluid == null) return null;
		FluidStack drained = fluid.copy();
		drained.amount = Math.min(fluid.amount, maxDrain);
		if (doDrain)
		{
			fluid.amount -= drained.amount;
			if (fluid.amount <= 0) fluid = null;
		}
		return drained;
	}
}
