/*
 * Keeps Mekanism pigment in an ender tank. init adds a handler provider to HandlerRegistry and
 * registers the pigment block capability for the ender tank block entity. A PigmentTankHandler
 * wraps one Mekanism pigment tank whose capacity comes from a field it can change, with
 * insert-only and extract-only views built on that tank. Every change is passed to the
 * IEnderTankInfo given at construction. The pump moves pigment in from one neighbour and out to
 * another, checking each transfer by simulation first.
 */
package dallelin.endertanks.modintegration.handlers.mekanism;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.chemical.pigment.IPigmentHandler;
import mekanism.api.chemical.pigment.PigmentStack;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import dallelin.endertanks.Roster;
import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.IEnderTankInfo;
import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.StorageAccessMode;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

public class TypePigment
{
	private static final BlockCapability<IPigmentHandler, Direction> PIGMENT_HANDLER = Capabilities.PIGMENT.block();

	public static void init(RegisterCapabilitiesEvent event)
	{
		if (IPigmentHandler.class != null)
		{
			// The registry keeps this Provider so it can create a handler for each tank of this
			// kind.
			HandlerRegistry.register(PIGMENT_HANDLER, PigmentTankHandler.Provider.INSTANCE);

			// Lookups for the pigment capability on the block entity go to the tile's
			// getCapability with the same side.
			event.registerBlockEntity(PIGMENT_HANDLER, Roster.Tiles.ENDERTANK.get(), (entity, side) -> ((TileEntityEnderTank) entity).getCapability(PIGMENT_HANDLER, side));
		}
	}

	public static class PigmentTankHandler implements ITankHandler<IPigmentHandler>
	{
		private final ChemicalTankBuilder.BasicPigmentTank pigmentTank;
		private final IPigmentHandler pigmentTankInsertOnly, pigmentTankExtractOnly;
		/**
		 * Kept in thousandths of the info's capacity (16 gives 16000). The getCapacity override
		 * returns this field, which is why setCapacity works on the existing tank.
		 */
		private long tankCapacity;

		public PigmentTankHandler(IEnderTankInfo tank)
		{
			tankCapacity = tank.getCapacity() * 1000L;
			// Every check passes, so any pigment can be inserted or extracted. onContentsChanged
			// is overridden below, which replaces the null listener as the change hook.
			pigmentTank = new ChemicalTankBuilder.BasicPigmentTank(tankCapacity, (stack, type) -> true, (stack, type) -> true, stack -> true, ChemicalAttributeValidator.ALWAYS_ALLOW, null)
			{
				@Override
				public long getCapacity()
				{
					return tankCapacity;
				}

				@Override
				public void onContentsChanged()
				{
					tank.notifyContentsChange();
				}
			};

			// Both views are constructed over pigmentTank itself, the same object getTank returns
			// by default.
			pigmentTankInsertOnly = new WrapperPigmentHandler(pigmentTank, true, false);
			pigmentTankExtractOnly = new WrapperPigmentHandler(pigmentTank, false, true);
		}

		@Override
		public IPigmentHandler getTank(StorageAccessMode access)
		{
			// INSERT_ONLY and EXTRACT_ONLY get a wrapper, and every other mode gets the bare tank.
			switch (access)
			{
				default:
					return pigmentTank;
				case INSERT_ONLY:
					return pigmentTankInsertOnly;
				case EXTRACT_ONLY:
					return pigmentTankExtractOnly;
			}
		}

		@Override
		public void setCapacity(int capacity)
		{
			int newCapacity = capacity * 1000;

			if (tankCapacity != newCapacity)
			{
				tankCapacity = newCapacity;
				// Reuses the contents callback to tell the tank info that the capacity changed,
				// even though no pigment moved.
				pigmentTank.onContentsChanged();
			}
		}

		@Override
		public void load(CompoundTag nbt)
		{
			pigmentTank.deserializeNBT(nbt);
		}

		@Override
		public CompoundTag save()
		{
			// Returns null for an empty tank, so nothing is written for it.
			return !pigmentTank.isEmpty() ? pigmentTank.serializeNBT() : null;
		}

		@Override
		public MutableComponent getContentsInfo()
		{
			PigmentStack stack = pigmentTank.getStack();

			// Example: 750 of 8000 reads [0.75K/8K mB], with the capacity divided as an integer.
			if (!stack.isEmpty())
				return Component.literal(" ").append(Component.translatable("info.endertanks.tank.type.mekanism.pigment")).append(" ").append(Component.translatable(stack.getTranslationKey())).append(" [" + stack.getAmount() / 1000.0F + "K/" + pigmentTank.getCapacity() / 1000 + "K mB]");

			return null;
		}

		@Override
		public void preformPumpAction(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, int pumpCapacity, RandomSource random)
		{
			// Pulling is attempted only while stored is below capacity. Pushing is checked
			// afterwards on its own condition.
			if (pigmentTank.getStored() < pigmentTank.getCapacity())
			{
				// The source is found on the facing side, and the push target on the opposite
				// side.
				IPigmentHandler fromHandler = getHandler(world, pullFromPos, facing);

				if (fromHandler != null)
				{
					PigmentStack pigmentStack = fromHandler.extractChemical(pumpCapacity, Action.SIMULATE);
					// The simulated remainder is subtracted from the offer. Example: an offer of
					// 400 into 100 of free space leaves 300 over, so used is 100.
					long used = pigmentStack.getAmount()-pigmentTank.insertChemical(pigmentStack, Action.SIMULATE).getAmount();

					if (used > 0L)
						pigmentTank.insertChemical(fromHandler.extractChemical(used, Action.EXECUTE), Action.EXECUTE);
				}
			}

			if (!pigmentTank.isEmpty())
			{
				IPigmentHandler toHandler = getHandler(world, pushToPos, facing.getOpposite());

				if (toHandler != null)
				{
					PigmentStack pigmentStack = pigmentTank.extractChemical(pumpCapacity, Action.SIMULATE);
					// Up to pumpCapacity is offered to the target, and only the part it would
					// accept is then extracted.
					long used = pigmentStack.getAmount()-toHandler.insertChemical(pigmentStack, Action.SIMULATE).getAmount();

					if (used > 0L)
						toHandler.insertChemical(pigmentTank.extractChemical(used, Action.EXECUTE), Action.EXECUTE);
				}
			}
		}

		@Override
		public int getComparatorOutput()
		{
			long amount = pigmentTank.getStack().getAmount();

			float fill = amount / (float) pigmentTank.getCapacity();

			// The 14 steps are scaled by fill, plus one if anything is stored. Example: 2000 of
			// 8000 gives floor(3.5)+1 = 4, and a full tank gives 15.
			return Mth.floor(fill * 14f) + (amount > 0 ? 1 : 0);
		}

		@Override
		public Component getDisplayName()
		{
			return Component.translatable("info.endertanks.tank.type.mekanism.pigment");
		}

		public IPigmentHandler getHandler(Level world, BlockPos pos, Direction facing)
		{
			// Returns null without a world or position, and the pump then skips that direction.
			return world == null || pos == null ? null : world.getCapability(PIGMENT_HANDLER, pos, facing);
		}

		public static class Provider implements HandlerRegistry.ITankHandlerProvider<IPigmentHandler>
		{
			public static Provider INSTANCE = new Provider();

			@Override
			public ITankHandler<IPigmentHandler> create(IEnderTankInfo tank)
			{
				return new PigmentTankHandler(tank);
			}
		}
	}
}
