/*
 * Does the NeoForge side of the platform operations: moving fluid between a held container item
 * and an ender tank, picking up and placing fluid with a bucket item tied to an ender tank, and
 * firing the missing-handler event. The bucket methods find the tank from the owner ID and code
 * stored on the stack, try a fluid handler at the target first, and fall back to the world's fluid
 * blocks. Each successful bucket action plays a sound and a game event through playFluidSound. In
 * creative mode the tank ends up unchanged while the world still changes.
 */
package dallelin.endertanks.platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.MissingHandlerEvent;
import dallelin.endertanks.common.NeoForgeFluidUtil;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;
import dallelin.endertanks.modintegration.handlers.TypeFluid;

public final class NeoForgePlatform implements IPlatformHelper
{
	@Override
	public InteractionResult transferFromItem(TileEntityEnderTank tankTile, ItemStack stack, Player player, InteractionHand hand)
	{
		IFluidHandler tankHandler = tankTile.getEnderContainer().getTankFor(IFluidHandler.class).orElse(null);
		// Splitting a copy keeps the player's held stack untouched; the handler is only checked
		// for presence.
		IFluidHandler containerHandler = NeoForgeFluidUtil.getHandler(stack.copy().split(1)); // call to get proper stack size

		if (tankHandler != null && containerHandler != null)
		{
			// The transfer result is not checked, so SUCCESS is returned whenever both handlers
			// exist, even if nothing moved.
			NeoForgeFluidUtil.interactWithFluidHandler(player, hand, tankHandler); // let NeoForgeFluidUtil handle the item transfer
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public boolean pickupLiquid(ItemStack stack, Player player, InteractionHand hand, Level world, BlockPos pos, Direction facing)
	{
		if (world.mayInteract(player, pos) && player.mayUseItemAt(pos, facing, stack))
		{
			final IFluidHandler bucketTank = TankHelper.getTank(world, StackHelper.getOwnerID(stack), StackHelper.getCode(stack)).getTankFor(IFluidHandler.class).orElse(null);
			if (bucketTank == null) return false;

			final IFluidHandler fromHandler = NeoForgeFluidUtil.getHandler(world, pos, facing);
			FluidStack bucketLiquid = bucketTank.getFluidInTank(0);
			// Room for one bucket at most: an empty tank gives 1000 mB; a 16000 mB tank holding
			// 15500 gives 500, and one holding 16000 gives 0.
			final int getAmount = !bucketLiquid.isEmpty() ? Math.min(FluidType.BUCKET_VOLUME, bucketTank.getTankCapacity(0) - bucketLiquid.getAmount()) : FluidType.BUCKET_VOLUME;

			if (fromHandler != null)
			{
				// A fluid handler at the target is drained into the tank before any fluid block in
				// the world is tried.
				FluidStack getLiquid = NeoForgeFluidUtil.tryFluidTransfer(bucketTank, fromHandler, getAmount, true);

				if (!getLiquid.isEmpty())
				{
					playFluidSound(getLiquid.getFluid(), world, pos, false);

					// In creative the transfer has already filled the tank, so the same amount is
					// drained back out.
					if (player.getAbilities().instabuild) bucketTank.drain(getLiquid, FluidAction.EXECUTE);

					return true;
				}
			}

			// Picking up a fluid block needs a full bucket of free space; the fluid already held,
			// or Fluids.EMPTY, goes along with the request.
			if (getAmount >= FluidType.BUCKET_VOLUME)
			{
				final Fluid fluid = NeoForgeFluidUtil.tryPickupFluid(player, world, pos, bucketLiquid.isEmpty() ? Fluids.EMPTY : bucketLiquid.getFluid());

				if (fluid != Fluids.EMPTY)
				{
					playFluidSound(fluid, world, pos, false);

					// Here the tank is filled only after the pickup, so creative simply skips the
					// fill.
					if (!player.getAbilities().instabuild) bucketTank.fill(new FluidStack(fluid, FluidType.BUCKET_VOLUME), FluidAction.EXECUTE);

					return true;
				}
			}
		}

		return false;
	}

	private void playFluidSound(final Fluid fluid, final Level world, BlockPos pos, boolean empty)
	{
		SoundEvent soundEvent = fluid.getFluidType().getSound(null, world, pos, empty ? SoundActions.BUCKET_EMPTY : SoundActions.BUCKET_FILL);
		// When the fluid type has no sound of its own, lava uses the vanilla lava bucket sounds
		// and any other fluid uses the plain bucket sounds.
		soundEvent = soundEvent != null ? soundEvent : fluid.is(FluidTags.LAVA) ? (empty ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_FILL_LAVA) : (empty ? SoundEvents.BUCKET_EMPTY : SoundEvents.BUCKET_FILL);
		world.playSound(null, pos, soundEvent, SoundSource.BLOCKS, 1.0F, 1.0F);
		world.gameEvent(null, empty ? GameEvent.FLUID_PLACE : GameEvent.FLUID_PICKUP, pos);
	}

	@Override
	public boolean placeLiquid(ItemStack stack, Player player, InteractionHand hand, Level world, BlockPos pos, Direction facing, boolean hitTypeBlock)
	{
		final IFluidHandler bucketTank = TankHelper.getTank(world, StackHelper.getOwnerID(stack), StackHelper.getCode(stack)).getTankFor(IFluidHandler.class).orElse(null);
		if (bucketTank == null) return false;

		final FluidStack bucketLiquid = bucketTank.getFluidInTank(0);
		// At most one bucket goes out: 400 mB stored gives 400, 3000 gives 1000, and an empty tank
		// gives 0.
		final int putAmount = !bucketLiquid.isEmpty() ? Math.min(FluidType.BUCKET_VOLUME, bucketLiquid.getAmount()) : 0;
		final IFluidHandler toHandler = NeoForgeFluidUtil.getHandler(world, pos, facing);

		if (toHandler != null)
		{
			if (world.mayInteract(player, pos) && player.mayUseItemAt(pos, facing, stack))
			{
				FluidStack putLiquid = NeoForgeFluidUtil.tryFluidTransfer(toHandler, bucketTank, putAmount, true);

				if (!putLiquid.isEmpty())
				{
					playFluidSound(putLiquid.getFluid(), world, pos, true);

					if (player.getAbilities().instabuild) bucketTank.fill(putLiquid, FluidAction.EXECUTE);

					return true;
				}
			}
		}
		else if (putAmount >= FluidType.BUCKET_VOLUME && hitTypeBlock)
		{
			// A simulated drain reads which fluid would come out without removing it.
			final FluidStack placeLiquid = bucketTank.drain(FluidType.BUCKET_VOLUME, FluidAction.SIMULATE);

			BlockPos sPos = pos; // first, try placing liquid at the hit block, then, if that fails, try placing at the face of that block
			// The first pass tries the hit block and the second tries its neighbour on the hit
			// face.
			for (byte attempt = 0; attempt < 2; attempt++)
			{
				if (world.mayInteract(player, sPos) && player.mayUseItemAt(sPos, facing, stack))
				{
					if (NeoForgeFluidUtil.tryPlaceFluid(player, world, sPos, placeLiquid.getFluid(), facing))
					{
						world.neighborChanged(sPos, Blocks.AIR, sPos);

						playFluidSound(placeLiquid.getFluid(), world, pos, true);

						if (!player.getAbilities().instabuild) bucketTank.drain(placeLiquid, FluidAction.EXECUTE);

						return true;
					}
				}

				sPos = pos.relative(facing);
			}
		}

		return false;
	}

	@Override
	public boolean isBucketHandler(ITankHandler<?> handler)
	{
		// Only TypeFluid.FluidTankHandler counts as a bucket handler.
		return handler instanceof TypeFluid.FluidTankHandler;
	}

	@Override
	public InteractionResultHolder<String> fireMissingHandlerEvent(final String providerId, final CompoundTag saveData)
	{
		final MissingHandlerEvent event = new MissingHandlerEvent(providerId, saveData); // fire the event
		NeoForge.EVENT_BUS.post(event);

		return event.isCanceled() ? event.getResult() : InteractionResultHolder.pass(""); // if the event was canceled, return the result generated by the listener, else pass it on to other handlers
	}
}
