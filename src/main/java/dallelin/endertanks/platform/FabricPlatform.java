/*
 * Adapts the mod's platform helper to the Fabric fluid transfer API. Each fluid operation first
 * resolves an Ender container's fluid storage through getTank, then moves fluid between that tank
 * and a held item, a neighbouring block storage, or the world itself. Pickup and placement find
 * the linked tank from the stack's owner ID and code, and share playFluidSound for audio and game
 * events. Unknown handler providers are resolved by firing MissingHandlerCallback with the
 * registered provider IDs.
 */
package dallelin.endertanks.platform;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleVariantStorage;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_5712;

import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.MissingHandlerCallback;
import dallelin.endertanks.common.FabricFluidUtil;
import dallelin.endertanks.common.misc.EnderContainer;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;
import dallelin.endertanks.modintegration.handlers.TypeFluid;

public final class FabricPlatform implements IPlatformHelper
{
	/**
	 * The cast drops generics because getTankFor returns a wildcard storage; a container without a
	 * FluidVariant tank yields null, so every caller must null-check.
	 */
	@SuppressWarnings("unchecked")
	private Storage<FluidVariant> getTank(EnderContainer enderContainer)
	{ return (Storage) enderContainer.getTankFor(FluidVariant.class).orElse(null); }

	/** Gets a liquid interface from the item and attempts to transfer between it and your Ender Tank. */
	@Override
    public class_1269 transferFromItem(TileEntityEnderTank tankTile, class_1799 stack, class_1657 player, class_1268 hand)
	{
		Storage<FluidVariant> tankHandler = getTank(tankTile.getEnderContainer());
		// Only single-variant tanks are handled; a null or other tank falls through to field_5811.
		if (tankHandler instanceof SingleVariantStorage)
		{
			Storage<FluidVariant> storage = FluidStorage.ITEM.find(stack, ContainerItemContext.ofPlayerHand(player, hand));
			if (storage != null)
			{
				// Item-to-tank is tried first, and Long.MAX_VALUE means the move is limited only
				// by what the item offers and the tank accepts; the empty sound plays on success.
				if (FabricFluidUtil.moveWithSound(storage, tankHandler, Long.MAX_VALUE, player, false)) return class_1269.field_5812;
				// try other way round (attempt FILL (item → tank) then DRAIN (tank → item))
				if (FabricFluidUtil.moveWithSound(tankHandler, storage, Long.MAX_VALUE, player, true)) return class_1269.field_5812;

				// The item has fluid storage but nothing moved either way, so field_5814 is
				// returned, unlike field_5811 for items without storage.
				return class_1269.field_5814;
			}
		}
		return class_1269.field_5811;
	}

	@Override
    public boolean pickupLiquid(class_1799 stack, class_1657 player, class_1268 hand, class_1937 world, class_2338 blockPos, class_2350 face)
	{
		// Both checks on blockPos and face must pass before any tank lookup happens.
		if (world.method_8505(player, blockPos) && player.method_7343(blockPos, face, stack))
		{
			// The stack links to a tank through its owner ID and code, so two buckets with the
			// same pair share one tank.
			Storage<FluidVariant> bucketTank = getTank(TankHelper.getTank(world, StackHelper.getOwnerID(stack), StackHelper.getCode(stack)));
			if (bucketTank == null) return false;

			// first check if there is a fluid storage
			Storage<FluidVariant> fromHandler = FluidStorage.SIDED.find(world, blockPos, face);
			// and if there is a fluid we can pick up
			if (fromHandler != null) return FabricFluidUtil.move(fromHandler, bucketTank, FluidConstants.BUCKET);

			// check if the tank is compatible with buckets and has a bucket of space
			if (bucketTank instanceof SingleVariantStorage && (((SingleVariantStorage<FluidVariant>) bucketTank).getCapacity() - ((SingleVariantStorage<FluidVariant>) bucketTank).getAmount()) >= FluidConstants.BUCKET)
			{
				// The tank's current fluid is passed as the fluid to match, or field_15906 when
				// the amount is zero; the space check above guarantees room for a full bucket.
				var fluid = FabricFluidUtil.tryPickupFluid(player, world, blockPos, ((SingleVariantStorage<FluidVariant>)bucketTank).getAmount() == 0 ? class_3612.field_15906 : ((SingleVariantStorage<FluidVariant>)bucketTank).getResource().getFluid());
				if (fluid != class_3612.field_15906)
				{
					// Storage is filled only when method_31549().field_7477 is false, yet true is
					// returned in both cases.
					playFluidSound(fluid, world, blockPos, false);
					//fill storage
					if (!player.method_31549().field_7477) FabricFluidUtil.fill(bucketTank, fluid, FluidConstants.BUCKET);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the variant's fill or empty sound; a null attribute falls back to one of two built-in
	 * pairs chosen by whether the fluid is in tag field_15518, and a matching game event is then
	 * emitted at blockPos.
	 */
	private void playFluidSound(class_3611 fluid, class_1937 world, class_2338 blockPos, boolean empty)
	{
		//get fluid variant attribute fillSound/emptySound if there is one
		class_3414 soundEvent = empty ? FluidVariantAttributes.getEmptySound(FluidVariant.of(fluid)) : FluidVariantAttributes.getFillSound(FluidVariant.of(fluid));
		soundEvent = soundEvent != null ? soundEvent : fluid.method_15791(class_3486.field_15518)
				? empty ? class_3417.field_15010 : class_3417.field_15202
				: empty ? class_3417.field_14834 : class_3417.field_15126;
		//play sound
		world.method_8396(null, blockPos, soundEvent, class_3419.field_15245, 1f, 1f);
		//emit world event
		world.method_33596(null, empty ? class_5712.field_28166 : class_5712.field_28167, blockPos);
	};

	@Override
    public boolean placeLiquid(class_1799 stack, class_1657 player, class_1268 hand, class_1937 world, class_2338 blockPos, class_2350 face, boolean trace)
	{
		//get tank
		Storage<FluidVariant> bucketTank = getTank(TankHelper.getTank(world, StackHelper.getOwnerID(stack), StackHelper.getCode(stack)));
		// Unlike pickup, the per-block checks run only once a neighbouring storage exists or
		// inside each placement attempt.
		if (bucketTank == null) return false;

		// first check if there is a fluid storage
		Storage<FluidVariant> toHandler = FluidStorage.SIDED.find(world, blockPos, face);
		// place fluid in other storage
		if (toHandler != null && world.method_8505(player, blockPos) && player.method_7343(blockPos, face, stack))
			return FabricFluidUtil.move(bucketTank, toHandler, FluidConstants.BUCKET);

		// World placement needs trace set and at least one bucket stored in the tank.
		if (trace && bucketTank instanceof SingleVariantStorage && ((SingleVariantStorage<FluidVariant>) bucketTank).getAmount() >= FluidConstants.BUCKET)
		{
			var fluid = ((SingleVariantStorage<FluidVariant>) bucketTank).getResource().getFluid();
			class_2338 sPos = blockPos;
			// Two attempts: first blockPos itself, then its neighbour on face, so clicking the top
			// of a block tries that block, then the one above.
			for (byte b = 0; b < 2; b++)
			{
				//try place fluid
				if (world.method_8505(player, sPos) && player.method_7343(sPos, face, stack) && FabricFluidUtil.tryPlaceFluid(player, world, sPos, fluid, face))
				{
					//notify neighbours
					world.method_8492(sPos, class_2246.field_10124, sPos);
					//play sound
					playFluidSound(fluid, world, blockPos, true);
					//empty storage
					if (!player.method_31549().field_7477) FabricFluidUtil.drain(bucketTank, ((SingleVariantStorage<FluidVariant>) bucketTank).getResource(), FluidConstants.BUCKET);
					// Draining is skipped when field_7477 is true, yet placement still counts as
					// success.
					return true;
				}
				// sPos is recomputed from blockPos, so the second pass reaches only the adjacent
				// block.
				sPos = blockPos.method_10093(face);
			}
		}
		return false;
	}

	/**
	 * Only fluid tank handlers count as bucket handlers.
	 */
	@Override
    public boolean isBucketHandler(ITankHandler<?> handler)
	{ return handler instanceof TypeFluid.FluidTankHandler; }

	/**
	 * Listeners receive every registered provider ID to choose a replacement from; an empty key
	 * comes back when none decides.
	 */
	@Override
	public class_1271<String> fireMissingHandlerEvent(String providerId, class_2487 saveData)
	{ return MissingHandlerCallback.EVENT.invoker().getProviderKey(providerId, saveData, HandlerRegistry.getProviders().keySet()); }
}
