/*
 * Adds Mekanism gas as a storage kind for ender tanks, following the same pattern as the fluid
 * handler. init registers a shared provider with HandlerRegistry and registers the ender tank
 * block entity for the gas capability, handing each query to the tile's own getCapability.
 * GasTankHandler wraps a BasicGasTank whose capacity is read from a mutable field, so resizing
 * changes that field rather than rebuilding the tank. Changes are passed to the owning tank, and
 * the pump step moves gas to and from neighbouring gas handlers, using simulate-then-execute.
 */
package dallelin.endertanks.modintegration.handlers.mekanism;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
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

public class TypeGas
{
	/**
	 * Resolved once, when this class initialises.
	 */
	private static final BlockCapability<IGasHandler, Direction> GAS_HANDLER = Capabilities.GAS.block();

	public static void init(RegisterCapabilitiesEvent event)
	{
		if (IGasHandler.class != null)
		{
			HandlerRegistry.register(GAS_HANDLER, GasTankHandler.Provider.INSTANCE);
			// Capability queries on any ender tank block entity are passed, with the queried side,
			// to that tile's getCapability for gas.
			event.registerBlockEntity(TypeGas.GAS_HANDLER, Roster.Tiles.ENDERTANK.get(), (tank, side) -> ((TileEntityEnderTank)tank).getCapability(TypeGas.GAS_HANDLER, side));
		}
	}

	public static class GasTankHandler implements ITankHandler<IGasHandler>
	{
		private final ChemicalTankBuilder.BasicGasTank gasTank;
		private final IGasHandler gasTankInsertOnly, gasTankExtractOnly;
		/**
		 * The capacity in mB that the tank reports through its getCapacity override; setCapacity
		 * changes it in place.
		 */
		private long tankCapacity;

		public GasTankHandler(IEnderTankInfo tank)
		{
			// Multiplying by a long literal keeps the product a long, e.g. 32 buckets gives 32000.
			this.tankCapacity = tank.getCapacity() * 1000L;

			// The validators shown accept every gas, from any side, for both insert and extract.
			this.gasTank = new ChemicalTankBuilder.BasicGasTank(tankCapacity, (stack,facing) -> true, (stack,facing) -> true, (gas) -> true, ChemicalAttributeValidator.ALWAYS_ALLOW, null)
			{
				@Override
				public long getCapacity()
				{
					// The tank's capacity follows the handler's field, so a later resize takes
					// effect without rebuilding the tank.
					return GasTankHandler.this.tankCapacity;
				}

				@Override
				public void onContentsChanged()
				{
					tank.notifyContentsChange();
				}
			};

			this.gasTankInsertOnly = new WrapperGasHandler(this.gasTank, true, false);
			this.gasTankExtractOnly = new WrapperGasHandler(this.gasTank, false, true);
		}

		@Override
		public IGasHandler getTank(StorageAccessMode access)
		{
			switch(access)
			{
				case INSERT_ONLY:
				{
					return this.gasTankInsertOnly;
				}
				case EXTRACT_ONLY:
				{
					return this.gasTankExtractOnly;
				}
				default:
				{
					return this.gasTank;
				}
			}
		}

		@Override
		public void setCapacity(int capacityInBuckets)
		{
			int newCapacity = capacityInBuckets * 1000;

			if (this.tankCapacity != newCapacity)
			{
				this.tankCapacity = newCapacity;
				// Only the capacity field changes here; the stored stack is left as it is, and the
				// owning tank is notified through onContentsChanged.
				this.gasTank.onContentsChanged();
			}
		}

		@Override
		public void load(CompoundTag nbt)
		{
			// Contents are restored through the tank's own NBT reader.
			this.gasTank.deserializeNBT(nbt);
		}

		@Override
		public CompoundTag save()
		{
			// An empty tank saves as null, the same rule as the fluid handler.
			return !this.gasTank.isEmpty() ? this.gasTank.serializeNBT() : null;
		}

		@Override
		public MutableComponent getContentsInfo()
		{
			GasStack stack = this.gasTank.getStack();

			// E.g. 4000 mB in a 32000 mB tank shows as "[4.0K/32K mB]".
			if (!stack.isEmpty())
				return Component.literal(" ").append(Component.translatable("info.endertanks.tank.type.mekanism.gas"))
					.append(" ").append(Component.translatable(stack.getTranslationKey())).append(" [" + (stack.getAmount() / 1000F) + "K/" + ((this.gasTank.getCapacity() / 1000)) + "K mB]");

			return null;
		}

		@Override
		public void preformPumpAction(Level world, BlockPos pos, Direction side, BlockPos posPull, BlockPos posPush, int amount, RandomSource random)
		{
			if (this.gasTank.getStored() < this.gasTank.getCapacity())
			{
				IGasHandler fromHandler = getHandler(world, posPull, side);
				if (fromHandler != null)
				{
					GasStack gasStack = fromHandler.extractChemical(amount, Action.SIMULATE);
					// insertChemical returns what it could not take, so the amount used is the
					// amount offered minus the remainder, e.g. 500 offered with 200 left over
					// gives 300.
					long used = gasStack.getAmount() - this.gasTank.insertChemical(gasStack, Action.SIMULATE).getAmount();
					if (used > 0)
					{
						// Only the amount the tank can accept is extracted for real, so the source
						// loses nothing the tank would refuse.
						gasStack = fromHandler.extractChemical(used, Action.EXECUTE);
						this.gasTank.insertChemical(gasStack, Action.EXECUTE);
					}
				}
			}

			if (!this.gasTank.isEmpty())
			{
				IGasHandler toHandler = getHandler(world, posPush, side.getOpposite());
				if (toHandler != null)
				{
					GasStack gasStack = this.gasTank.extractChemical(amount, Action.SIMULATE);
					// The neighbour is asked on the opposite side, and the same remainder
					// arithmetic decides how much to extract from the tank.
					long used = gasStack.getAmount() - toHandler.insertChemical(gasStack, Action.SIMULATE).getAmount();
					if (used > 0)
					{
						gasStack = this.gasTank.extractChemical(used, Action.EXECUTE);
						toHandler.insertChemical(gasStack, Action.EXECUTE);
					}
				}
			}
		}

		@Override
		public int getComparatorOutput()
		{
			long fillAmount = this.gasTank.getStack().getAmount();
			float fillRatio = (float)fillAmount / this.gasTank.getCapacity();
			// The same 0 to 15 mapping as the fluid handler: empty gives 0, and any stored gas
			// gives at least 1.
			return Mth.floor(fillRatio * 14.0F) + (fillAmount > 0 ? 1 : 0);
		}

		@Override
		public Component getDisplayName()
		{
			return Component.translatable("info.endertanks.tank.type.mekanism.gas");
		}

		public IGasHandler getHandler(Level world, BlockPos pos, Direction side)
		{
			// A null world or position yields null, and the pump step then skips that direction.
			return world != null && pos != null ? world.getCapability(GAS_HANDLER, pos, side) : null;
		}

		public static class Provider implements HandlerRegistry.ITankHandlerProvider<IGasHandler>
		{
			/**
			 * One shared provider is registered in init; it holds no state, and each create call
			 * builds a new handler.
			 */
			public static Provider INSTANCE = new Provider();

			@Override
			public ITankHandler<IGasHandler> create(IEnderTankInfo tank)
			{
				return new GasTankHandler(tank);
			}
		}
	}
}
