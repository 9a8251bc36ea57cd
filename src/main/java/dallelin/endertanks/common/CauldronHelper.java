/*
 * Moves exactly one bucket between a tank and a cauldron. drainCauldron empties a lava cauldron or
 * a full water cauldron into the tank. fillCauldron fills an empty cauldron from the tank's water
 * or lava. Each first simulates the transfer and changes nothing unless a whole bucket fits, so
 * the tank and the block stay in step.
 */
package dallelin.endertanks.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

/**
 * A full water or lava cauldron holds one bucket: it is emptied into a tank, or filled from one.
 */
public final class CauldronHelper
{
	public static boolean drainCauldron(BlockState state, Level world, BlockPos pos, FluidTank tank)
	{
		// A water cauldron below its top level yields EMPTY, so partly filled water is refused.
		FluidStack contents = state.is(Blocks.LAVA_CAULDRON) ? new FluidStack(Fluids.LAVA, FluidType.BUCKET_VOLUME)
				: state.is(Blocks.WATER_CAULDRON) && state.getValue(LayeredCauldronBlock.LEVEL) == LayeredCauldronBlock.MAX_FILL_LEVEL ? new FluidStack(Fluids.WATER, FluidType.BUCKET_VOLUME)
					: FluidStack.EMPTY;

		// The simulated fill must take the full bucket volume; a tank with room for only half a
		// bucket makes this return false.
		if (contents.isEmpty() || tank.fill(contents, FluidAction.SIMULATE) < FluidType.BUCKET_VOLUME) return false;

		tank.fill(contents, FluidAction.EXECUTE);
		world.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
		return true;
	}

	public static boolean fillCauldron(BlockState state, Level world, BlockPos pos, FluidTank tank)
	{
		FluidStack drained = tank.drain(FluidType.BUCKET_VOLUME, FluidAction.SIMULATE);
		if (!state.is(Blocks.CAULDRON) || drained.getAmount() < FluidType.BUCKET_VOLUME) return false;

		// Only water and lava have a cauldron form, so any other fluid gives null and nothing is
		// drained.
		BlockState filled = drained.getFluid() == Fluids.WATER ? Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, LayeredCauldronBlock.MAX_FILL_LEVEL)
				: drained.getFluid() == Fluids.LAVA ? Blocks.LAVA_CAULDRON.defaultBlockState() : null;
		if (filled == null) return false;

		tank.drain(FluidType.BUCKET_VOLUME, FluidAction.EXECUTE);
		world.setBlockAndUpdate(pos, filled);
		return true;
	}
}
