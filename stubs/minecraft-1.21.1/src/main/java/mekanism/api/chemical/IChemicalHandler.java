// Stand-in for Mekanism's IChemicalHandler.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler
{
	int getChemicalTanks();

	ChemicalStack getChemicalInTank(int tank);

	void setChemicalInTank(int tank, ChemicalStack stack);

	long getChemicalTankCapacity(int tank);

	boolean isValid(int tank, ChemicalStack stack);

	ChemicalStack insertChemical(int tank, ChemicalStack stack, Action action);

	ChemicalStack extractChemical(int tank, long amount, Action action);

	default ChemicalStack insertChemical(ChemicalStack stack, Action action)
	{
		for (int tank = 0; tank < getChemicalTanks(); tank++) stack = insertChemical(tank, stack, action);
		return stack;
	}

	default ChemicalStack extractChemical(long amount, Action action)
	{
		// This draws only from the first non-empty tank; Mekanism's default also pulls the same
		// chemical from later tanks.
		for (int tank = 0; tank < getChemicalTanks(); tank++) if (!getChemicalInTank(tank).isEmpty()) return extractChemical(tank, amount, action);
		return ChemicalStack.EMPTY;
	}

	default ChemicalStack extractChemical(ChemicalStack stack, Action action)
	{
		for (int tank = 0; tank < getChemicalTanks(); tank++) if (!stack.isEmpty() && stack.getId().equals(getChemicalInTank(tank).getId())) return extractChemical(tank, stack.getAmount(), action);
		return ChemicalStack.EMPTY;
	}
}
