// Stand-in for Mekanism's BasicChemicalTank.
package mekanism.api.chemical;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class BasicChemicalTank implements IChemicalHandler
{
	private final long capacity;
	private final BiPredicate<ResourceLocation, AutomationType> canExtract, canInsert;
	private final Predicate<ResourceLocation> validator;
	private final ChemicalAttributeValidator attributeValidator;
	private final Runnable listener;
	private ChemicalStack stored = ChemicalStack.EMPTY;

	public BasicChemicalTank(long capacity, BiPredicate<ResourceLocation, AutomationType> canExtract, BiPredicate<ResourceLocation, AutomationType> canInsert, Predicate<ResourceLocation> validator, ChemicalAttributeValidator attributeValidator, Runnable listener)
	{
		this.capacity = capacity;
		this.canExtract = canExtract;
		this.canInsert = canInsert;
		this.validator = validator;
		this.attributeValidator = attributeValidator;
		this.listener = listener;
	}

	public long getCapacity() { return capacity; }

	public void onContentsChanged()
	{
		if (listener != null) listener.run();
	}

	public ChemicalStack getStack() { return stored; }

	public long getStored() { return stored.getAmount(); }

	public boolean isEmpty() { return stored.isEmpty(); }

	@Override
	public int getChemicalTanks() { return 1; }

	@Override
	public ChemicalStack getChemicalInTank(int tank) { return stored; }

	@Override
	public void setChemicalInTank(int tank, ChemicalStack stack)
	{
		// No validity check here, whereas Mekanism's tank throws on an invalid chemical.
		stored = stack;
		onContentsChanged();
	}

	@Override
	public long getChemicalTankCapacity(int tank) { return getCapacity(); }

	@Override
	public boolean isValid(int tank, ChemicalStack stack) { return validator.test(stack.getId()) && attributeValidator.process(stack.getId()); }

	@Override
	public ChemicalStack insertChemical(int tank, ChemicalStack stack, Action action)
	{
		long moved = Math.min(stack.getAmount(), getCapacity() - getStored());
		// This stub always passes EXTERNAL to the insert check, whereas Mekanism's tank takes the
		// automation type as an argument.
		if (moved <= 0 || stack.isEmpty() || !isValid(tank, stack) || !canInsert.test(stack.getId(), AutomationType.EXTERNAL) || !isEmpty() && !stored.getId().equals(stack.getId())) return stack;
		if (action.execute()) setChemicalInTank(tank, stack.copyWithAmount(getStored() + moved));
		return stack.copyWithAmount(stack.getAmount() - moved);
	}

	@Override
	public ChemicalStack extractChemical(int tank, long amount, Action action)
	{
		long moved = Math.min(amount, getStored());
		if (moved <= 0 || !canExtract.test(stored.getId(), AutomationType.EXTERNAL)) return ChemicalStack.EMPTY;
		ChemicalStack taken = stored.copyWithAmount(moved);
		if (action.execute()) setChemicalInTank(tank, stored.copyWithAmount(getStored() - moved));
		return taken;
	}

	public CompoundTag serializeNBT(HolderLookup.Provider provider)
	{
		CompoundTag nbt = new CompoundTag();
		if (isEmpty()) return nbt;
		CompoundTag stack = new CompoundTag();
		stack.putString("id", stored.getId().toString());
		stack.putLong("amount", getStored());
		nbt.put("stored", stack);
		return nbt;
	}

	public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt)
	{
		CompoundTag stack = nbt.getCompound("stored");
		stored = stack.contains("id") ? new ChemicalStack(ResourceLocation.parse(stack.getString("id")), stack.getLong("amount")) : ChemicalStack.EMPTY;
	}
}
