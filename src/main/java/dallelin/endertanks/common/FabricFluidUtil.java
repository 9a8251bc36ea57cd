package dallelin.endertanks.common;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1657;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3611;

public final class FabricFluidUtil extends FluidUtil
{
	/** Will move given amount of fluid from one {@link Storage<FluidVariant>} to another.<br>
	 * Returns true if the move was successful
	 */
	public static boolean move(Storage<FluidVariant> fromHandler, Storage<FluidVariant> toHandler, long amount)
	{
		// Never plays a sound.
		return moveWithSound(fromHandler, toHandler, amount, false, null, false);
	}

	/** Will move given amount of fluid from one {@link Storage<FluidVariant>} to another. Optionally plays a sound<br>
	 * Returns true if the move was successful
	 */
	public static boolean moveWithSound(Storage<FluidVariant> fromHandler, Storage<FluidVariant> toHandler, long amount, class_1657 player, boolean fillingSound)
	{
		return moveWithSound(fromHandler, toHandler, amount, true, player, fillingSound);
	}

	/**
	 * Tries each non-blank view in turn and stops at the first that moves any fluid, so a move
	 * smaller than amount still returns true. Opens outer transactions, so it must not run inside
	 * an open transaction.
	 */
	private static boolean moveWithSound(Storage<FluidVariant> fromHandler, Storage<FluidVariant> toHandler, long amount, boolean playSound, class_1657 player, boolean fillingSound)
	{
		for (StorageView<FluidVariant> view : fromHandler)
		{
			if (view.isResourceBlank()) continue;

			FluidVariant resource = view.getResource();
			long maxExtracted;

			//simulate pulling as much fluid as possible from fromHandler
			try (Transaction extractionTestTransaction = Transaction.openOuter())
			{
				// This transaction is always aborted; it only measures how much this view can
				// give, capped at amount, without removing anything.
				maxExtracted = view.extract(resource, amount, extractionTestTransaction);
				extractionTestTransaction.abort();
			}

			// Insert and extract share one transaction, so if the view cannot give exactly what
			// was accepted, closing without commit undoes the insert too.
			try (Transaction transferTransaction = Transaction.openOuter())
			{
				long accepted = toHandler.insert(resource, maxExtracted, transferTransaction);
				if (accepted > 0)
				{
					//reduce simulated drained fluid amount to acceptedAmount
					maxExtracted = accepted;

					// now that we know how much we can extract at most, let's actually extract it
					if (view.extract(resource, maxExtracted, transferTransaction) == maxExtracted)
					{
						transferTransaction.commit();

						// Sound plays only after commit, only through the public moveWithSound
						// overload, and is skipped when player is null.
						if (playSound && player != null)
						{
							//play pickup/place sound
							class_3414 soundEvent = fillingSound ? FluidVariantAttributes.getFillSound(resource) : FluidVariantAttributes.getEmptySound(resource);
							player.method_37908().method_43129(null, player, soundEvent, class_3419.field_15245, 1.0f, 1.0f);
						}
						return true;
					}
				}
			}
		}

		// Reached when fromHandler has no views, all are blank, or no view could move any fluid.
		return false;
	}

	/** Fills the given {@link Storage<FluidVariant>} with a Fluid that was previously obtained from a Bucket */
	public static boolean fill(Storage<FluidVariant> storage, class_3611 fluid, long amount)
	{ return fill(storage, FluidVariant.of(fluid), amount); }

	/** Fills the given {@link Storage<FluidVariant>} with a Fluid that was previously obtained from a Bucket */
	public static boolean fill(Storage<FluidVariant> storage, FluidVariant fluid, long amount)
	{
		// All or nothing: an insert smaller than amount is never committed, so the storage is
		// unchanged and false is returned.
		try (Transaction transferTransaction = Transaction.openOuter())
		{
			if (storage.insert(fluid, amount, transferTransaction) == amount)
			{
				transferTransaction.commit();
				return true;
			}
		}
		return false;
	}


	/** Drains the given {@link Storage<FluidVariant>} with a Fluid that was previously obtained from a Bucket */
	public static boolean drain(Storage<FluidVariant> storage, class_3611 fluid, long amount)
	{ return drain(storage, FluidVariant.of(fluid), amount); }
	/** Drains the given {@link Storage<FluidVariant>} with a Fluid that was previously obtained from a Bucket */
	public static boolean drain(Storage<FluidVariant> storage, FluidVariant fluid, long amount)
	{
		// All or nothing, as in fill: a partial extract is rolled back.
		try (Transaction transferTransaction = Transaction.openOuter())
		{
			if (storage.extract(fluid, amount, transferTransaction) == amount)
			{
				transferTransaction.commit();
				return true;
			}
		}
		return false;
	}
}
