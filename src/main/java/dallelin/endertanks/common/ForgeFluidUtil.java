package dallelin.endertanks.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/**
 * FluidUtil methods interacting directly with the Forge API.
 */
public final class ForgeFluidUtil extends FluidUtil
{
	/**
	 * Returns null when the stack exposes no fluid handler.
	 */
	public static IFluidHandlerItem getHandler(ItemStack stack)
	{
		return net.minecraftforge.fluids.FluidUtil.getFluidHandler(stack).orElse(null);
	}

	public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler)
	{
		return net.minecraftforge.fluids.FluidUtil.interactWithFluidHandler(player, hand, handler);
	}

	/**
	 * Returns null for a null world or position, a block without a block entity, or a side that
	 * has no fluid handler.
	 */
	public static IFluidHandler getHandler(Level world, BlockPos pos, Direction direction)
	{
		if (world != null && pos != null)
		{
			BlockState state = world.getBlockState(pos);
			Block block = state.getBlock();

			// The block is checked first so plain blocks never trigger a block entity lookup.
			if (block instanceof EntityBlock)
			{
				BlockEntity tileEntity = world.getBlockEntity(pos);

				if (tileEntity != null)
				{
					return tileEntity.getCapability(ForgeCapabilities.FLUID_HANDLER, direction).orElse(null);
				}
			}
		}
		return null;
	}

	public static FluidStack tryFluidTransfer(IFluidHandler fluidDestination, IFluidHandler fluidSource, int maxAmount, boolean doTransfer)
	{
		return net.minecraftforge.fluids.FluidUtil.tryFluidTransfer(fluidDestination, fluidSource, maxAmount, doTransfer);
	}
}
