// Stand-in for Mekanism's Capabilities.
package mekanism.common.capabilities;

import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class Capabilities
{
	/**
	 * Only the block form exists here; Mekanism's also has item and entity forms.
	 */
	public static final MultiTypeCapability<IChemicalHandler> CHEMICAL = new MultiTypeCapability<>(BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("mekanism", "chemical_handler"), IChemicalHandler.class));
}
