/*
 * Gives the mod's fluid code one place to reach NeoForge's fluid utilities and block fluid
 * capability, while keeping the world pickup and place helpers it inherits from FluidUtil. Each
 * method hands its arguments straight to NeoForge.
 */
package dallelin.endertanks.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

/**
 * FluidUtil methods interacting directly with the NeoForge API.
 */
public final class NeoForgeFluidUtil extends FluidUtil
{
	public static IFluidHandlerItem getHandler(ItemStack stack)
	{
		// Returns null for a stack with no fluid handler. isTankItem in BlockEnderTank relies on
		// that null to tell fluid containers apart from other held items.
		return net.neoforged.neoforge.fluids.FluidUtil.getFluidHandler(stack).orElse(null);
	}

	public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler)
	{
		return net.neoforged.neoforge.fluids.FluidUtil.interactWithFluidHandler(player, hand, handler);
	}

	/**
	 * Returns null for a null world or position, or a side that has no fluid handler.
	 */
	public static IFluidHandler getHandler(Level world, BlockPos pos, Direction direction)
	{
		if (world != null && pos != null)
		{
			return world.getCapability(Capabilities.FluidHandler.BLOCK, pos, direction);
		}
		return null;
	}

	public static FluidStack tryFluidTransfer(IFluidHandler fluidDestination, IFluidHandler fluidSource, int maxAmount, boolean doTransfer)
	{
		// With doTransfer false the move is only simulated, returning what would flow.
		return net.neoforged.neoforge.fluids.FluidUtil.tryFluidTransfer(fluidDestination, fluidSource, maxAmount, doTransfer);
	}
}
