/*
 * Stores Mekanism infusion in an ender tank. init registers a handler provider and exposes the
 * infusion block capability on the ender tank block entity. Each InfusionTankHandler owns one
 * Mekanism tank plus insert-only and extract-only wrappers over that same tank, so every access
 * view shares one content. The tank reads its capacity from a mutable field and forwards content
 * changes to the owning IEnderTankInfo. Pumping, saving, the tooltip and comparator output all
 * work on this single tank.
 */
package dallelin.endertanks.modintegration.handlers.mekanism;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.chemical.infuse.IInfusionHandler;
import mekanism.api.chemical.infuse.InfusionStack;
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

public class TypeInfusion
{
	private static final BlockCapability<IInfusionHandler, Direction> INFUSION_HANDLER = Capabilities.INFUSION.block();

	public static void init(RegisterCapabilitiesEvent event)
	{
		if (IInfusionHandler.class != null)
		{
			// The shared Provider lets the registry build one handler per tank that uses this
			// capability.
			HandlerRegistry.register(INFUSION_HANDLER, InfusionTankHandler.Provider.INSTANCE);

			// Capability queries on the ender tank block entity are delegated to the tile, passing
			// the queried side along.
			event.registerBlockEntity(INFUSION_HANDLER, Roster.Tiles.ENDERTANK.get(), (entity, side) -> ((TileEntityEnderTank) entity).getCapability(INFUSION_HANDLER, side));
		}
	}

	public static class InfusionTankHandler implements ITankHandler<IInfusionHandler>
	{
		private final ChemicalTankBuilder.BasicInfusionTank infusionTank;
		private final IInfusionHandler infusionTankInsertOnly, infusionTankExtractOnly;
		/**
		 * Held as the tank info's capacity times 1000 (32 becomes 32000). The tank's getCapacity
		 * override reads it live, so setCapacity resizes without rebuilding the tank.
		 */
		private long tankCapacity;

		public InfusionTankHandler(IEnderTankInfo tank)
		{
			tankCapacity = tank.getCapacity() * 1000L;
			// The predicates and attribute validator accept any infusion for insert and extract.
			// Change notification comes from the onContentsChanged override rather than the null
			// listener argument.
			infusionTank = new ChemicalTankBuilder.BasicInfusionTank(tankCapacity, (stack, type) -> true, (stack, type) -> true, stack -> true, ChemicalAttributeValidator.ALWAYS_ALLOW, null)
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

			// Both wrappers are built over the same infusionTank instance that the unrestricted
			// view returns.
			infusionTankInsertOnly = new WrapperInfusionHandler(infusionTank, true, false);
			infusionTankExtractOnly = new WrapperInfusionHandler(infusionTank, false, true);
		}

		@Override
		public IInfusionHandler getTank(StorageAccessMode access)
		{
			// Any access mode other than INSERT_ONLY and EXTRACT_ONLY falls to default and gets
			// the unrestricted tank.
			switch (access)
			{
				default:
					return infusionTank;
				case INSERT_ONLY:
					return infusionTankInsertOnly;
				case EXTRACT_ONLY:
					return infusionTankExtractOnly;
			}
		}

		@Override
		public void setCapacity(int capacity)
		{
			int newCapacity = capacity * 1000;

			if (tankCapacity != newCapacity)
			{
				tankCapacity = newCapacity;
				// Contents did not change, but firing the tank's callback routes through
				// notifyContentsChange so the owning tank info learns the new capacity.
				infusionTank.onContentsChanged();
			}
		}

		@Override
		public void load(CompoundTag nbt)
		{
			infusionTank.deserializeNBT(nbt);
		}

		@Override
		public CompoundTag save()
		{
			// An empty tank saves as null rather than an empty tag, so callers must treat null as
			// nothing stored.
			return !infusionTank.isEmpty() ? infusionTank.serializeNBT() : null;
		}

		@Override
		public MutableComponent getContentsInfo()
		{
			InfusionStack stack = infusionTank.getStack();

			// The amount uses float division and the capacity uses integer division: 2500 stored
			// of 32000 shows [2.5K/32K mB].
			if (!stack.isEmpty())
				return Component.literal(" ").append(Component.translatable("info.endertanks.tank.type.mekanism.infusion")).append(" ").append(Component.translatable(stack.getTranslationKey())).append(" [" + stack.getAmount() / 1000.0F + "K/" + infusionTank.getCapacity() / 1000 + "K mB]");

			return null;
		}

		@Override
		public void preformPumpAction(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, int pumpCapacity, RandomSource random)
		{
			// The pull phase runs only when there is room. The push phase below runs in the same
			// call, so one call can both fill and drain.
			if (infusionTank.getStored() < infusionTank.getCapacity())
			{
				IInfusionHandler fromHandler = getHandler(world, pullFromPos, facing);

				if (fromHandler != null)
				{
					InfusionStack infusionStack = fromHandler.extractChemical(pumpCapacity, Action.SIMULATE);
					// A simulated insert returns what would not fit, so the difference is what the
					// tank accepts. Example: the source offers 1000, the tank has room for 300,
					// the remainder is 700, so used is 300.
					long used = infusionStack.getAmount()-infusionTank.insertChemical(infusionStack, Action.SIMULATE).getAmount();

					if (used > 0L)
						infusionTank.insertChemical(fromHandler.extractChemical(used, Action.EXECUTE), Action.EXECUTE);
				}
			}

			if (!infusionTank.isEmpty())
			{
				IInfusionHandler toHandler = getHandler(world, pushToPos, facing.getOpposite());

				if (toHandler != null)
				{
					InfusionStack infusionStack = infusionTank.extractChemical(pumpCapacity, Action.SIMULATE);
					// The same simulate-first step runs in reverse. The tank offers up to
					// pumpCapacity, and whatever the target rejects is subtracted.
					long used = infusionStack.getAmount()-toHandler.insertChemical(infusionStack, Action.SIMULATE).getAmount();

					if (used > 0L)
						toHandler.insertChemical(infusionTank.extractChemical(used, Action.EXECUTE), Action.EXECUTE);
				}
			}
		}

		@Override
		public int getComparatorOutput()
		{
			long amount = infusionTank.getStack().getAmount();

			float fill = amount / (float) infusionTank.getCapacity();

			// Any content scores at least 1, and a full tank gives floor(14)+1 = 15. Example: 500
			// of 4000 gives floor(1.75)+1 = 2, and empty gives 0.
			return Mth.floor(fill * 14f) + (amount > 0 ? 1 : 0);
		}

		@Override
		public Component getDisplayName()
		{
			return Component.translatable("info.endertanks.tank.type.mekanism.infusion");
		}

		public IInfusionHandler getHandler(Level world, BlockPos pos, Direction facing)
		{
			// A missing world or position yields null, so the pump phase for that side is skipped.
			return world == null || pos == null ? null : world.getCapability(INFUSION_HANDLER, pos, facing);
		}

		public static class Provider implements HandlerRegistry.ITankHandlerProvider<IInfusionHandler>
		{
			public static Provider INSTANCE = new Provider();

			@Override
			public ITankHandler<IInfusionHandler> create(IEnderTankInfo tank)
			{
				return new InfusionTankHandler(tank);
			}
		}
	}
}
