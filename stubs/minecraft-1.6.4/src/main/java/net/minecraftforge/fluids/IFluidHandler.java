// Stand-in for Forge 9.10's IFluidHandler.
package net.minecraftforge.fluids;

import net.minecraftforge.common.ForgeDirection;

public interface IFluidHandler
{
	int fill(ForgeDirection from, FluidStack resource, boolean doFill);

	FluidStack drain(ForgeDirection from, FluidStack resource, boolean doDrain);

	FluidStack drain(ForgeDirection from, int maxDrain, boolean doDrain);

	boolean canFill(ForgeDirection from, Fluid fluid);

	boolean canDrain(ForgeDirection from, Fluid fluid);

	FluidTankInfo[] getTankInfo(ForgeDirection from);
}
