/*
 * Item fluid handler that keeps no fluid on the stack itself. Every call looks up a shared
 * EnderContainer by the stack's owner id and code through TankHelper, so all holders with the same
 * owner and code see one fluid. Capacity also comes from that container, and writes go through
 * setFluid, which notifies the container.
 */
package dallelin.endertanks.common.item;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidHandlerItemStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import dallelin.endertanks.common.misc.EnderContainer;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankHelper;

public class EnderFluidHandlerItemStack extends FluidHandlerItemStack
{
	public EnderFluidHandlerItemStack(ItemStack stack)
	{
		// The capacity of 0 passed here goes unused, because getTankCapacity and fill read the
		// container's capacity instead.
		super(stack, 0);
	}

	private EnderContainer getEnderContainer()
	{
		// The container is resolved again on every call, so a change to the stack's owner or code
		// changes which tank is used.
		return TankHelper.getTank(null, StackHelper.getOwnerID(container), StackHelper.getCode(container));
	}

	@Override
	public FluidStack getFluid()
	{
		IFluidHandler fluidTank = getEnderContainer().getTankFor(IFluidHandler.class).orElse(null);
		return fluidTank != null ? fluidTank.getFluidInTank(0).copy() : FluidStack.EMPTY;
	}

	@Override
	protected void setFluid(FluidStack fluid)
	{
		EnderContainer enderContainer = getEnderContainer();

		// The fluid is written only when the handler is a FluidTank; otherwise setFluid does
		// nothing.
		if (enderContainer.getTankFor(IFluidHandler.class).orElse(null) instanceof FluidTank tank)
		{
			tank.setFluid(fluid);
			enderContainer.notifyContentsChange();
		}
	}

	@Override
	public int getTanks()
	{
		return 1;
	}

	@Override
	public @Nonnull FluidStack getFluidInTank(int tank)
	{
		return getFluid();
	}

	@Override
	public int getTankCapacity(int tank)
	{
		return getEnderContainer().getCapacity();
	}

	@Override
	public int fill(FluidStack resource, IFluidHandler.FluidAction doFill)
	{
		// Returns 0 for stacks of more than one item, for empty or zero resources, and for fluids
		// that canFillFluidType rejects.
		if (container.getCount() == 1 && !resource.isEmpty() && resource.getAmount() > 0 && canFillFluidType(resource))
		{
			FluidStack contained = getFluid();

			if (contained.isEmpty())
			{
				// With capacity 16000 and 20000 offered, 16000 is reported and, on execute,
				// stored.
				int fillAmount = Math.min(getEnderContainer().getCapacity(), resource.getAmount());

				if (doFill.execute())
				{
					final FluidStack filled = resource.copy();
					filled.setAmount(fillAmount);
					setFluid(filled);
				}

				return Math.max(0, fillAmount);
			}
			else
			{
				if (contained.isFluidEqual(resource))
				{
					// With capacity 16000 and 10000 held, 8000 offered gives 6000; a full tank
					// gives 0 and nothing is written. A different fluid falls through to 0.
					int fillAmount = Math.min(getEnderContainer().getCapacity() - contained.getAmount(), resource.getAmount());

					if (doFill.execute() && fillAmount > 0)
					{
						contained.grow(fillAmount);
						// The grown stack goes through setFluid so that the container is notified.
						setFluid(contained);
					}
					return Math.max(0, fillAmount);
				}
			}
		}

		return 0;
	}

	@Override
	protected void setContainerToEmpty()
	{
		IFluidHandler fluidTank = getEnderContainer().getTankFor(IFluidHandler.class).orElse(null);
		// Draining Integer.MAX_VALUE empties the shared tank for every holder of this owner and
		// code.
		if (fluidTank != null) fluidTank.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
	}
}
