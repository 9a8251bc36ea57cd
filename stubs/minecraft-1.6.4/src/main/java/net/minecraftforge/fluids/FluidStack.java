// Stand-in for Forge 9.10's FluidStack.
package net.minecraftforge.fluids;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack
{
	public int fluidID;
	public int amount;
	public NBTTagCompound tag;

	public FluidStack(Fluid fluid, int amount)
	{
		this(FluidRegistry.getFluidID(fluid.getName()), amount, null);
	}

	public FluidStack(int fluidID, int amount, NBTTagCompound tag)
	{
		this.fluidID = fluidID;
		this.amount = amount;
		if (tag != null) this.tag = tag.func_74737_b();
	}

	public Fluid getFluid()
	{
		return FluidRegistry.getFluid(fluidID);
	}

	public FluidStack copy()
	{
		return new FluidStack(fluidID, amount, tag);
	}

	public boolean isFluidEqual(FluidStack other)
	{
		return other != null && fluidID == other.fluidID && Objects.equals(tag, other.tag);
	}
}
