// Stand-in for NeoForge 21.1's FluidStack.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * No data components here, so two stacks of one fluid differ only by amount, unlike NeoForge's
 * FluidStack.
 */
public final class FluidStack
{
	public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

	private final Fluid fluid;
	private int amount;

	public FluidStack(Fluid fluid, int amount)
	{
		this.fluid = fluid;
		this.amount = amount;
	}

	public boolean isEmpty() { return this == EMPTY || fluid == Fluids.EMPTY || amount <= 0; }

	public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }

	public FluidType getFluidType() { return getFluid().getFluidType(); }

	public int getAmount() { return isEmpty() ? 0 : amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public void grow(int amount) { setAmount(this.amount + amount); }

	public void shrink(int amount) { setAmount(this.amount - amount); }

	public FluidStack copy() { return copyWithAmount(amount); }

	public FluidStack copyWithAmount(int amount) { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }

	public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid(); }

	public static boolean matches(FluidStack first, FluidStack second) { return first.isFluidEqual(second) && first.getAmount() == second.getAmount(); }

	public Tag save(HolderLookup.Provider registries)
	{
		if (isEmpty()) throw new IllegalStateException("Cannot encode empty FluidStack");
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.FLUID.getKey(fluid).toString());
		tag.putInt("amount", amount);
		return tag;
	}

	public static FluidStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) { return tag.contains("id", Tag.TAG_STRING) ? new FluidStack(BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("amount")).copy() : EMPTY; }
}
