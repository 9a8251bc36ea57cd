// Stand-in for Forge 9.10's FluidTank.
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

	public FluidTankInfo getInfo()
	{
		return new FluidTankInfo(fluid, capacity);
	}

	/**
	 * Forge's tank posts a fluid filling event here when it is tied to a tile entity, but this
	 * stub never fires one.
	 */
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

	/**
	 * Forge's tank posts a fluid draining event here when it is tied to a tile entity, but this
	 * stub never fires one.
	 */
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
