// Stand-in for Mekanism's ChemicalAttributeValidator.
package mekanism.api.chemical.attribute;

import net.minecraft.resources.ResourceLocation;

public interface ChemicalAttributeValidator
{
	ChemicalAttributeValidator ALWAYS_ALLOW = chemical -> true;

	/**
	 * Receives an id here, where Mekanism passes the chemical.
	 */
	boolean process(ResourceLocation chemical);
}
