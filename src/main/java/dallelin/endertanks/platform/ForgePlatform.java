/*
 * Runs Forge-side fluid interactions for ender tanks. It moves fluid between a held item and a
 * tank, and picks up or places fluid with an item linked to a tank by owner and code. It also
 * picks fill and empty sounds and posts missing-handler events. pickupLiquid and placeLiquid first
 * try a fluid handler at the target position. They fall back to world fluid blocks only for a full
 * 1000 mB. For creative players they put back what the transfer changed.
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.MissingHandlerEvent;
import dallelin.endertanks.common.ForgeFluidUtil;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;
import dallelin.endertanks.modintegration.handlers.TypeFluid;

public final class ForgePlatform implements IPlatformHelper
{
	@Override
	public InteractionResult transferFromItem(TileEntityEnderTank tankTile, ItemStack stack, Player player, InteractionHand hand)
	{
		// A null here means the tank's container has no Forge fluid handler.
		IFluidHandler tankHandler = tankTile.getEnderContainer().getTankFor(IFluidHandler.class).orElse(null);
		// A one-item copy is probed, so the check leaves the player's stack as it was.
		IFluidHandlerItem handler = ForgeFluidUtil.getHandler(stack.copy().split(1));

		if (tankHandler != null && handler != null)
		{
			// The real exchange works on the player's hand, not on the probed copy.
			ForgeFluidUtil.interactWithFluidHandler(player, hand, tankHandler);
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public boolean pickupLiquid(ItemStack stack, Player player, InteractionHand hand, Level world, BlockPos pos, Direction facing)
	{
		if (world.mayInteract(player, pos) && player.mayUseItemAt(pos, facing, stack))
		{
			IFluidHandler bucketTank = TankHelper.getTank(world, StackHelper.getOwnerID(stack), StackHelper.getCode(stack)).getTankFor(IFluidHandler.class).orElse(null);

			if (bucketTank == null)
			{
				return false;
			}

			IFluidHandler fromHandler = ForgeFluidUtil.getHandler(world, pos, facing);
			FluidStack bucketLiquid = bucketTank.getFluidInTank(0);
			// Example: capacity 8000 holding 7500 gives min(1000, 500) = 500. A full tank gives 0,
			// and an empty tank asks for 1000.
			int getAmount = !bucketLiquid.isEmpty() ? Math.min(1000, bucketTank.getTankCapacity(0) - bucketLiquid.getAmount()) : 1000;

			if (fromHandler != null)
			{
				// Only a non-empty result counts as a successful handler transfer. An empty one
				// falls through to the world-block path.
				FluidStack getLiquid = ForgeFluidUtil.tryFluidTransfer(bucketTank, fromHandler, getAmount, true);

				if (!getLiquid.isEmpty())
				{
					this.playFluidSound(getLiquid.getFluid(), world, pos, false);

					if (player.getAbilities().instabuild)
					{
						// For creative players the received fluid is drained back out, so the
						// linked tank ends unchanged.
						bucketTank.drain(getLiquid, FluidAction.EXECUTE);
					}
					return true;
				}
			}

			// Taking a world fluid block needs room for a full 1000 mB. With 500 free, only the
			// handler path above can succeed.
			if (getAmount >= 1000)
			{
				Fluid fluid = ForgeFluidUtil.tryPickupFluid(player, world, pos, bucketLiquid.isEmpty() ? Fluids.EMPTY : bucketLiquid.getFluid());

				if (fluid != Fluids.EMPTY)
				{
					this.playFluidSound(fluid, world, pos, false);

					if (!player.getAbilities().instabuild)
					{
						// Outside creative the picked-up 1000 mB is added to the linked tank.
						bucketTank.fill(new FluidStack(fluid, 1000), FluidAction.EXECUTE);
					}
					return true;
				}
			}
		}
		return false;
	}

	private void playFluidSound(Fluid fluid, Level world, BlockPos pos, boolean empty)
	{
		// The fluid type's own sound is preferred. If it has none, lava gets the lava bucket
		// sounds and any other fluid gets the plain bucket sounds.
		SoundEvent soundEvent = fluid.getFluidType().getSound(null, world, pos, empty ? SoundActions.BUCKET_EMPTY : SoundActions.BUCKET_FILL);
		soundEvent = soundEvent != null ? soundEvent :	fluid.is(FluidTags.LAVA) ? empty ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_FILL_LAVA	: empty ? SoundEvents.BUCKET_EMPTY : SoundEvents.BUCKET_FILL;
		world.playSound(null, pos, soundEvent, SoundSource.BLOCKS, 1.0F, 1.0F);
		// The game event is a place when emptying and a pickup when filling.
		world.gameEvent(null, empty ? GameEvent.FLUID_PLACE : GameEvent.FLUID_PICKUP, pos);
	}

	@Override
	public boolean placeLiquid(ItemStack stack, Player player, InteractionHand hand, Level world, BlockPos pos, Direction facing, boolean hitTypeBlock)
	{
		IFluidHandler bucketTank = TankHelper.getTank(world, StackHelper.getOwnerID(stack), StackHelper.getCode(stack)).getTankFor(IFluidHandler.class).orElse(null);

		if (bucketTank == null)
		{
			return false;
		}

		FluidStack bucketLiquid = bucketTank.getFluidInTank(0);
		// Offers at most one bucket's worth. Stored 400 gives 400, 3000 gives 1000, and an empty
		// tank gives 0.
		int putAmount = !bucketLiquid.isEmpty() ? Math.min(1000, bucketLiquid.getAmount()) : 0;
		IFluidHandler toHandler = ForgeFluidUtil.getHandler(world, pos, facing);

		if (toHandler != null)
		{
			// Permissions are checked only for the handler path here. The world-placement path
			// checks each position it tries.
			if (world.mayInteract(player, pos) && player.mayUseItemAt(pos, facing, stack))
			{
				FluidStack putLiquid = ForgeFluidUtil.tryFluidTransfer(toHandler, bucketTank, putAmount, true);

				if (!putLiquid.isEmpty())
				{
					this.playFluidSound(putLiquid.getFluid(), world, pos, true);

					if (player.getAbilities().instabuild)
					{
						// For creative players the moved fluid is filled back, so the linked tank
						// keeps its contents.
						bucketTank.fill(putLiquid, FluidAction.EXECUTE);
					}
					return true;
				}
			}
		}
		else if (putAmount >= 1000 && hitTypeBlock)
		{
			// The simulated drain only reads which fluid would come out. The tank is drained
			// later, and only once placement succeeds outside creative.
			FluidStack placeLiquid = bucketTank.drain(1000, FluidAction.SIMULATE);
			BlockPos sPos = pos;

			// Try the hit position first, then the adjacent position on the hit face
			for (byte attempt = 0; attempt < 2; attempt++)
			{
				if (world.mayInteract(player, sPos) && player.mayUseItemAt(sPos, facing, stack))
				{
					if (ForgeFluidUtil.tryPlaceFluid(player, world, sPos, placeLiquid.getFluid(), facing))
					{
						// The block at the placed position is notified of a neighbour change.
						world.neighborChanged(sPos, Blocks.AIR, sPos);
						this.playFluidSound(placeLiquid.getFluid(), world, pos, true);

						if (!player.getAbilities().instabuild)
						{
							bucketTank.drain(placeLiquid, FluidAction.EXECUTE);
						}
						return true;
					}
				}

				// The second attempt always uses the block one step from the hit position along
				// the hit face.
				sPos = pos.relative(facing);
			}
		}

		return false;
	}

	@Override
	public boolean isBucketHandler(ITankHandler<?> handler)
	{
		// Only the fluid tank handler type counts as a bucket handler.
		return handler instanceof TypeFluid.FluidTankHandler;
	}

	@Override
	public InteractionResultHolder<String> fireMissingHandlerEvent(String providerId, CompoundTag saveData)
	{
		MissingHandlerEvent event = new MissingHandlerEvent(providerId, saveData);
		MinecraftForge.EVENT_BUS.post(event);

		// A cancelled event carries a listener's result. Otherwise the method passes with an empty
		// string.
		if (event.isCanceled())
		{
			return event.getResultHolder();
		}

		return InteractionResultHolder.pass("");
	}
}
