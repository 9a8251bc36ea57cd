// Stand-in for Mekanism's ChemicalStack.
package mekanism.api.chemical;

import net.minecraft.resources.ResourceLocation;

public final class ChemicalStack
{
	public static final ChemicalStack EMPTY = new ChemicalStack(null, 0);

	/**
	 * Only an id and an amount are kept here, while Mekanism's stack holds the chemical itself.
	 */
	private final ResourceLocation id;
	private final long amount;

	public ChemicalStack(ResourceLocation id, long amount)
	{
		this.id = id;
		this.amount = amount;
	}

	public ResourceLocation getId() { return id; }

	public long getAmount() { return amount; }

	public boolean isEmpty() { return id == null || amount <= 0; }

	public ChemicalStack copyWithAmount(long amount) { return amount > 0 ? new ChemicalStack(id, amount) : EMPTY; }

	public String getTranslationKey() { return id.toLanguageKey("chemical"); }
}
