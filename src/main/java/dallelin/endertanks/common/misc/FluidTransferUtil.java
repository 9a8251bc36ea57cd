/*
 * Moves fluid between Fabric transfer storages, and fills or drains a single storage by an exact
 * amount. Each step runs in its own outer transaction, so nothing changes unless the whole step
 * succeeds. Both public move methods call one private worker that walks the source's views: it
 * first tests how much can leave, then inserts that much into the target and extracts exactly what
 * was accepted.
 */
package dallelin.endertanks.common.misc;

import java.util.Iterator;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1657;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3611;

public class FluidTransferUtil
{
	public static boolean move(Storage<FluidVariant> from, Storage<FluidVariant> to, long amount)
	{
		return moveWithSound(from, to, amount, false, null, false);
	}
	
	public static boolean moveWithSound(Storage<FluidVariant> from, Storage<FluidVariant> to, long amount, class_1657 player, boolean fillingSound)
	{
		return moveWithSound(from, to, amount, true, player, fillingSound);
	}

	/**
	 * Returns at the first view that moves any fluid, so at most one fluid type moves per call;
	 * false means no non-blank view could move anything.
	 */
	private static boolean moveWithSound(Storage<FluidVariant> from, Storage<FluidVariant> to, long amount, boolean soundCheck, class_1657 player, boolean fillingSound)
	{
		final Iterator<StorageView<FluidVariant>> iterator = from.iterator();

		while (iterator.hasNext())
		{
			StorageView<FluidVariant> view = iterator.next();

			if (view.isResourceBlank()) continue;
			FluidVariant resource = view.getResource();
			long maxExtracted;
			
			// The test extraction is aborted, so it only measures what the view would give: asking
			// 1000 from a view holding 250 yields maxExtracted 250.
			try(Transaction extractionTestTransaction = Transaction.openOuter())
			{
				maxExtracted = view.extract(resource, amount, extractionTestTransaction);
				extractionTestTransaction.abort();
			}

			try(Transaction transferTransaction = Transaction.openOuter())
			{
				long accepted = to.insert(resource, maxExtracted, transferTransaction);
				
				// Committing only when the extraction matches the accepted amount keeps both sides
				// equal; otherwise closing the transaction undoes the insert.
				if (accepted > 0 && view.extract(resource, accepted, transferTransaction) == accepted)
				{
					transferTransaction.commit();
					// A null player skips the sound even when called through the sound variant.
					if (soundCheck && player != null) // check so we only play sound if needed
					{
						// play sound
						final class_3414 sound = fillingSound ? FluidVariantAttributes.getFillSound(resource) : FluidVariantAttributes.getEmptySound(resource);
						player.method_17356(sound, class_3419.field_15245, 1.0F, 1.0F);
					}
					return true;
				}
			}
		}
		
		return false; // either couldn't find fluid to transfer or no space in target
	}
	
	public static boolean fill(Storage<FluidVariant> storage, class_3611 fluid, long amount)
	{
		return fill(storage, FluidVariant.of(fluid), amount);
	}
	
	public static boolean fill(Storage<FluidVariant> storage, FluidVariant resource, long amount)
	{
		try (Transaction transferTransaction = Transaction.openOuter())
		{
			// A partial insert counts as failure and is rolled back when the uncommitted
			// transaction closes.
			if (storage.insert(resource, amount, transferTransaction) == amount)
			{
				transferTransaction.commit();
				return true;
			}
		}
		return false;
	}
	
	public static boolean drain(Storage<FluidVariant> storage, class_3611 fluid, long amount)
	{
		return drain(storage, FluidVariant.of(fluid), amount);
	}
	
	public static boolean drain(Storage<FluidVariant> storage, FluidVariant resource, long amount)
	{
		try (Transaction transferTransaction = Transaction.openOuter())
		{
			if (storage.extract(resource, amount, transferTransaction) == amount)
			{
				transferTransaction.commit();
				return true;
			}
		}
		return false;
	}
}
