// Stand-in for NeoForge 21.1's FluidBucketWrapper.
package net.neoforged.neoforge.fluids.capability.wrappers;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FluidBucketWrapper implements IFluidHandlerItem
{
	protected ItemStack container;

	public FluidBucketWrapper(ItemStack container)
	{
		this.container = container;
	}

	public ItemStack getContainer() { return container; }

	/**
	 * A container that is not a BucketItem fails the cast here; NeoForge's wrapper gives an empty
	 * stack, or milk, for it.
	 */
	public FluidStack getFluid() { return new FluidStack(((BucketItem) container.getItem()).content, FluidType.BUCKET_VOLUME).copy(); }

	public int getTanks() { return 1; }

	public FluidStack getFluidInTank(int tank) { return getFluid(); }

	public int getTankCapacity(int tank) { return FluidType.BUCKET_VOLUME; }

	public boolean isFluidValid(int tank, FluidStack stack) { return true; }

	public int fill(FluidStack resource, FluidAction action)
	{
		if (container.getCount() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME || !getFluid().isEmpty() || resource.getFluid().getBucket() == Items.AIR) return 0;
		if (action.execute()) container = new ItemStack(resource.getFluid().getBucket());
		return FluidType.BUCKET_VOLUME;
	}

	public FluidStack drain(FluidStack resource, FluidAction action) { return resource.isFluidEqual(getFluid()) ? drain(resource.getAmount(), action) : FluidStack.EMPTY; }

	public FluidStack drain(int maxDrain, FluidAction action)
	{
		if (container.getCount() != 1 || maxDrain < FluidType.BUCKET_VOLUME) return FluidStack.EMPTY;
		FluidStack fluid = getFluid();
		if (!fluid.isEmpty() && action.execute()) container = new ItemStack(Items.BUCKET);
		return fluid;
	}
}
