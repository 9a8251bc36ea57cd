package dallelin.endertanks.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Fluid blocks of the world, picked up and placed a bucket at a time.
 */
public abstract class FluidUtil
{
	/**
	 * Takes the source block at pos when it is of the given fluid (any fluid for EMPTY).
	 * @return The fluid taken, or EMPTY.
	 */
	public static Fluid tryPickupFluid(Player player, Level world, BlockPos pos, Fluid fluid)
	{
		FluidState state = world.getFluidState(pos);

		if (state.isSource() && (fluid == Fluids.EMPTY || state.getType() == fluid))
		{
			world.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL_IMMEDIATE);
			return state.getType();
		}

		return Fluids.EMPTY;
	}

	/**
	 * Puts a source block of the fluid at pos when the block there can be replaced by it.
	 */
	public static boolean tryPlaceFluid(Player player, Level world, BlockPos pos, Fluid fluid, Direction facing)
	{
		BlockState state = world.getBlockState(pos);

		if (fluid != Fluids.EMPTY && (state.isAir() || state.canBeReplaced(fluid)))
		{
			return world.setBlock(pos, fluid.defaultFluidState().createLegacyBlock(), UPDATE_ALL_IMMEDIATE);
		}

		return false;
	}

	private static final int UPDATE_ALL_IMMEDIATE = 11;
}
