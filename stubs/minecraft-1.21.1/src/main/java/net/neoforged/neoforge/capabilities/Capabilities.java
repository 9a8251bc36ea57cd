// Stand-in for NeoForge 21.1's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public final class Capabilities
{
	/**
	 * No ENTITY capability or other handler groups here, unlike NeoForge.
	 */
	public static final class FluidHandler
	{
		public static final BlockCapability<IFluidHandler, Direction> BLOCK = BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_handler"), IFluidHandler.class);
		public static final ItemCapability<IFluidHandlerItem, Void> ITEM = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_handler_item"), IFluidHandlerItem.class);
	}
}
