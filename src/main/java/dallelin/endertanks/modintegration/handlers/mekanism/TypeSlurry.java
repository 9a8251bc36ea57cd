/*
 * Lets an ender tank hold Mekanism slurry. init hands HandlerRegistry a provider and attaches the
 * slurry block capability to the ender tank block entity. A SlurryTankHandler owns a single slurry
 * tank and two wrapped views of it, insert-only and extract-only, that share its contents. The
 * capacity lives in a field read on every getCapacity call, and each change is reported to the
 * tank's IEnderTankInfo. Pumping, saving, tooltip text and comparator strength are all derived
 * from that one tank.
 */
package dallelin.endertanks.modintegration.handlers.mekanism;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.chemical.slurry.ISlurryHandler;
import mekanism.api.chemical.slurry.SlurryStack;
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

public class TypeSlurry
{
	private static final BlockCapability<ISlurryHandler, Direction> SLURRY_HANDLER = Capabilities.SLURRY.block();

	public static void init(RegisterCapabilitiesEvent event)
	{
		if (ISlurryHandler.class != null)
		{
			// Registering the Provider is what lets the registry create slurry handlers for tanks.
			HandlerRegistry.register(SLURRY_HANDLER, SlurryTankHandler.Provider.INSTANCE);

			// The block entity's slurry capability is answered by the tile, given the side that
			// was queried.
			event.registerBlockEntity(SLURRY_HANDLER, Roster.Tiles.ENDERTANK.get(), (entity, side) -> ((TileEntityEnderTank) entity).getCapability(SLURRY_HANDLER, side));
		}
	}

	public static class SlurryTankHandler implements ITankHandler<ISlurryHandler>
	{
		private final ChemicalTankBuilder.BasicSlurryTank slurryTank;
		private final ISlurryHandler slurryTankInsertOnly, slurryTankExtractOnly;
		/**
		 * Equals the info capacity times 1000 (8 becomes 8000). Because getCapacity returns it, a
		 * later setCapacity takes effect immediately.
		 */
		private long tankCapacity;

		public SlurryTankHandler(IEnderTankInfo tank)
		{
			tankCapacity = tank.getCapacity() * 1000L;
			// Every slurry is allowed in and out. Contents changes reach the tank info through the
			// onContentsChanged override, not the null listener.
			slurryTank = new ChemicalTankBuilder.BasicSlurryTank(tankCapacity, (stack, type) -> true, (stack, type) -> true, stack -> true, ChemicalAttributeValidator.ALWAYS_ALLOW, null)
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

			// The insert-only and extract-only views wrap this same slurryTank object.
			slurryTankInsertOnly = new WrapperSlurryHandler(slurryTank, true, false);
			slurryTankExtractOnly = new WrapperSlurryHandler(slurryTank, false, true);
		}

		@Override
		public ISlurryHandler getTank(StorageAccessMode access)
		{
			// Modes other than INSERT_ONLY and EXTRACT_ONLY fall through to default and receive
			// the unrestricted tank.
			switch (access)
			{
				default:
					return slurryTank;
				case INSERT_ONLY:
					return slurryTankInsertOnly;
				case EXTRACT_ONLY:
					return slurryTankExtractOnly;
			}
		}

		@Override
		public void setCapacity(int capacity)
		{
			int newCapacity = capacity * 1000;

			if (tankCapacity != newCapacity)
			{
				tankCapacity = newCapacity;
				// Calling the change hook makes notifyContentsChange report the resize to the tank
				// info.
				slurryTank.onContentsChanged();
			}
		}

		@Override
		public void load(CompoundTag nbt)
		{
			slurryTank.deserializeNBT(nbt);
		}

		@Override
		public CompoundTag save()
		{
			// An empty tank gives null instead of a tag.
			return !slurryTank.isEmpty() ? slurryTank.serializeNBT() : null;
		}

		@Override
		public MutableComponent getContentsInfo()
		{
			SlurryStack stack = slurryTank.getStack();

			// Example: 12000 of 64000 is shown as [12.0K/64K mB].
			if (!stack.isEmpty())
				return Component.literal(" ").append(Component.translatable("info.endertanks.tank.type.mekanism.slurry")).append(" ").append(Component.translatable(stack.getTranslationKey())).append(" [" + stack.getAmount() / 1000.0F + "K/" + slurryTank.getCapacity() / 1000 + "K mB]");

			return null;
		}

		@Override
		public void preformPumpAction(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, int pumpCapacity, RandomSource random)
		{
			// The pull runs only with free space. The push then runs in the same call if anything
			// is stored.
			if (slurryTank.getStored() < slurryTank.getCapacity())
			{
				ISlurryHandler fromHandler = getHandler(world, pullFromPos, facing);

				if (fromHandler != null)
				{
					// The source is queried on facing, and the target below on the opposite side.
					SlurryStack slurryStack = fromHandler.extractChemical(pumpCapacity, Action.SIMULATE);
					// Offer minus the simulated remainder is the amount the tank accepts. Example:
					// 1000 offered with 250 free leaves 750 over, so used is 250.
					long used = slurryStack.getAmount()-slurryTank.insertChemical(slurryStack, Action.SIMULATE).getAmount();

					if (used > 0L)
						slurryTank.insertChemical(fromHandler.extractChemical(used, Action.EXECUTE), Action.EXECUTE);
				}
			}

			if (!slurryTank.isEmpty())
			{
				ISlurryHandler toHandler = getHandler(world, pushToPos, facing.getOpposite());

				if (toHandler != null)
				{
					SlurryStack slurryStack = slurryTank.extractChemical(pumpCapacity, Action.SIMULATE);
					// The reverse direction offers up to pumpCapacity and moves only what the
					// target accepts in simulation.
					long used = slurryStack.getAmount()-toHandler.insertChemical(slurryStack, Action.SIMULATE).getAmount();

					if (used > 0L)
						toHandler.insertChemical(slurryTank.extractChemical(used, Action.EXECUTE), Action.EXECUTE);
				}
			}
		}

		@Override
		public int getComparatorOutput()
		{
			long amount = slurryTank.getStack().getAmount();

			float fill = amount / (float) slurryTank.getCapacity();

			// Gives 0 when empty, at least 1 with any slurry, and 15 when full. Example: 6000 of
			// 8000 gives floor(10.5)+1 = 11.
			return Mth.floor(fill * 14f) + (amount > 0 ? 1 : 0);
		}

		@Override
		public Component getDisplayName()
		{
			return Component.translatable("info.endertanks.tank.type.mekanism.slurry");
		}

		public ISlurryHandler getHandler(Level world, BlockPos pos, Direction facing)
		{
			// A null world or position gives no handler, and that pump direction does nothing.
			return world == null || pos == null ? null : world.getCapability(SLURRY_HANDLER, pos, facing);
		}

		public static class Provider implements HandlerRegistry.ITankHandlerProvider<ISlurryHandler>
		{
			public static Provider INSTANCE = new Provider();

			@Override
			public ITankHandler<ISlurryHandler> create(IEnderTankInfo tank)
			{
				return new SlurryTankHandler(tank);
			}
		}
	}
}
