/*
 * Gates the two transfer directions of another IFluidHandler: fill and both drain overloads are
 * forwarded only when their flag is set, and a refused call reports that nothing moved, with 0 for
 * fill and FluidStack.EMPTY for drain.
 */
package dallelin.endertanks.modintegration.handlers;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Limits a shared handler to inserting, extracting or both. Reads and validity checks always
 * reach the parent regardless of the flags.
 */
final class WrapperFluidHandler implements IFluidHandler
{
	private final IFluidHandler parent;
	/**
	 * Set once in the constructor; with both flags false, the handler reports contents but never
	 * moves fluid.
	 */
	private final boolean canInsert;
	private final boolean canExtract;

	WrapperFluidHandler(IFluidHandler parent, boolean canInsert, boolean canExtract)
	{
		this.parent = parent;
		this.canInsert = canInsert;
		this.canExtract = canExtract;
	}

	@Override
	public int getTanks()
	{
		return this.parent.getTanks();
	}

	@Override
	public FluidStack getFluidInTank(int tank)
	{
		return this.parent.getFluidInTank(tank);
	}

	@Override
	public int getTankCapacity(int tank)
	{
		return this.parent.getTankCapacity(tank);
	}

	@Override
	public boolean isFluidValid(int tank, FluidStack stack)
	{
		return this.parent.isFluidValid(tank, stack);
	}

	@Override
	public int fill(FluidStack resource, FluidAction action)
	{
		// A refusal does not look at the action, so a SIMULATE fill gets 0, just as EXECUTE would.
		return this.canInsert ? this.parent.fill(resource, action) : 0;
	}

	@Override
	public FluidStack drain(FluidStack resource, FluidAction action)
	{
		return this.canExtract ? this.parent.drain(resource, action) : FluidStack.EMPTY;
	}

	@Override
	public FluidStack drain(int maxDrain, FluidAction action)
	{
		return this.canExtract ? this.parent.drain(maxDrain, action) : FluidStack.EMPTY;
	}
}
