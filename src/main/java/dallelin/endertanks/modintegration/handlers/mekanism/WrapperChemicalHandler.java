/*
 * Restricts a chemical handler to insert-only, extract-only or both, delegating everything else to
 * the parent. Reading tanks, capacities and validity, and setChemicalInTank, pass straight through
 * and are never gated; only the insert and extract methods check the two flags.
 */
package dallelin.endertanks.modintegration.handlers.mekanism;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;

final class WrapperChemicalHandler implements IChemicalHandler
{
	private final IChemicalHandler parent;
	private final boolean canInsert;
	private final boolean canExtract;

	WrapperChemicalHandler(IChemicalHandler parent, boolean canInsert, boolean canExtract)
	{
		this.parent = parent;
		this.canInsert = canInsert;
		this.canExtract = canExtract;
	}

	@Override
	public int getChemicalTanks()
	{
		return this.parent.getChemicalTanks();
	}

	@Override
	public ChemicalStack getChemicalInTank(int tank)
	{
		return this.parent.getChemicalInTank(tank);
	}

	@Override
	public void setChemicalInTank(int tank, ChemicalStack stack)
	{
		this.parent.setChemicalInTank(tank, stack);
	}

	@Override
	public long getChemicalTankCapacity(int tank)
	{
		return this.parent.getChemicalTankCapacity(tank);
	}

	@Override
	public boolean isValid(int tank, ChemicalStack stack)
	{
		return this.parent.isValid(tank, stack);
	}

	@Override
	public ChemicalStack insertChemical(int tank, ChemicalStack stack, Action action)
	{
		// A refused insert hands back the whole stack as the remainder, so callers see nothing
		// accepted and the parent is not touched.
		return this.canInsert ? this.parent.insertChemical(tank, stack, action) : stack;
	}

	@Override
	public ChemicalStack insertChemical(ChemicalStack stack, Action action)
	{
		return this.canInsert ? this.parent.insertChemical(stack, action) : stack;
	}

	@Override
	public ChemicalStack extractChemical(int tank, long amount, Action action)
	{
		// A refused extract returns EMPTY, which callers read as nothing available; all three
		// extract overloads follow this rule.
		return this.canExtract ? this.parent.extractChemical(tank, amount, action) : ChemicalStack.EMPTY;
	}

	@Override
	public ChemicalStack extractChemical(long amount, Action action)
	{
		return this.canExtract ? this.parent.extractChemical(amount, action) : ChemicalStack.EMPTY;
	}

	@Override
	public ChemicalStack extractChemical(ChemicalStack stack, Action action)
	{
		return this.canExtract ? this.parent.extractChemical(stack, action) : ChemicalStack.EMPTY;
	}
}
