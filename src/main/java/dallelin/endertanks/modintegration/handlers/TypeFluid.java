/*
 * Provides the default fluid handler for ender tanks and connects it to the platform's capability
 * system. init registers a factory in HandlerRegistry, exposes block and item fluid handlers, and
 * maps saved data from older fluid provider ids to the default key. Each FluidTankHandler wraps
 * one FluidTank sized at the tank's capacity times 1000 mB, plus insert-only and extract-only
 * wrappers over that same tank. Loading, saving, old-format porting and data updates go through
 * CompoundTag, and changes to the fluid or capacity call back to the tank info's
 * notifyContentsChange. The pump action moves up to one pump amount per call from one neighbour
 * into the tank, then from the tank to another neighbour.
 */
package dallelin.endertanks.modintegration.handlers;

import com.mojang.datafixers.DataFixer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import dallelin.endertanks.Roster;
import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.IEnderTankInfo;
import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.MissingHandlerEvent;
import dallelin.endertanks.api.StorageAccessMode;
import dallelin.endertanks.common.CauldronHelper;
import dallelin.endertanks.common.item.EnderFluidHandlerItemStack;

public final class TypeFluid
{
	/**
	 * Needs the capability registration event; the factory ties the IFluidHandler type class to
	 * FluidTankHandler's constructor under the default key.
	 */
	public static void init(RegisterCapabilitiesEvent event)
	{
		HandlerRegistry.register(HandlerRegistry.DEFAULT_KEY, FLUID_HANDLER.typeClass(), FluidTankHandler::new);

		// The block capability asks the tile for its IFluidHandler tank storage for the queried
		// side.
		event.registerBlockEntity(FLUID_HANDLER, Roster.Tiles.ENDERTANK.get(), (tile, side) -> tile.getTankStorage(IFluidHandler.class, side));
		event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new EnderFluidHandlerItemStack(stack), Roster.Items.ENDERTANK.get(), Roster.Items.ENDERBUCKET.get());

		// Stored data that names one of the four old fabric or forge fluid provider ids is
		// redirected to the default key, so this handler takes it up.
		NeoForge.EVENT_BUS.addListener(MissingHandlerEvent.class, missingHandlerEvent -> { switch (missingHandlerEvent.getProviderId())
		{
			case "endertanks:fabric_fluid", "net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant",
					"endertanks:forge_fluid", "net.minecraftforge.fluids.capability.IFluidHandler" ->
					missingHandlerEvent.setProvider(HandlerRegistry.DEFAULT_KEY.toString());
		} } );
	}

	public static final class FluidTankHandler implements ITankHandler<IFluidHandler>
	{
		/**
		 * Single backing tank; the two wrappers below share it, so all three views see the same
		 * contents.
		 */
		private final FluidTank fluidTank;
		private final IFluidHandler fluidTankInsertOnly, fluidTankExtractOnly;

		private FluidTankHandler(IEnderTankInfo tank)
		{
			// The info's capacity counts thousands of mB, e.g. a capacity of 32 gives a 32000 mB
			// tank.
			fluidTank = new FluidTank(tank.getCapacity() * 1000)
			{
				@Override
				public void setFluid(FluidStack fluid)
				{
					// Only a real change triggers a notification, since FluidStack.matches
					// compares fluid and amount; setting identical contents stays silent.
					if (!FluidStack.matches(this.getFluid(), fluid))
					{
						super.setFluid(fluid);
						this.onContentsChanged();
					}
				}

				@Override
				public FluidTank setCapacity(int capacity)
				{
					if (this.getCapacity() != capacity)
					{
						super.setCapacity(capacity);
						this.onContentsChanged();
					}
					return this;
				}

				// Fills, drains and sets that change the contents end here and notify the owning
				// tank info.
				protected void onContentsChanged() { tank.notifyContentsChange(); }
			};

			fluidTankInsertOnly = new WrapperFluidHandler(fluidTank, true, false);
			fluidTankExtractOnly = new WrapperFluidHandler(fluidTank, false, true);
		}

		@Override
		public IFluidHandler getTank(StorageAccessMode access)
		{
			// Any other access mode gets the unwrapped tank, which allows both insert and extract.
			return switch (access)
			{
				case INSERT_ONLY -> fluidTankInsertOnly;
				case EXTRACT_ONLY -> fluidTankExtractOnly;
				default -> fluidTank;
			};
		}

		@Override
		public void setCapacity(int capacity) { fluidTank.setCapacity(capacity * 1000); }

		@Override
		public CompoundTag portFromOldProvider(CompoundTag nbt, String oldProviderKey)
		{
			switch (oldProviderKey)
			{
				case "endertanks:fabric_fluid", "net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant" ->
				{
					// Old fabric data kept the fluid inside a variant compound and the amount as a
					// long; it is rewritten in place to the id and int amount keys, e.g. 81000
					// droplets become 1000 mB. Data without a variant compound is returned
					// unchanged.
					if (nbt.contains("variant", Tag.TAG_COMPOUND))
					{
						nbt.putString("id", nbt.getCompound("variant").getString("fluid"));
						long amount = nbt.getLong("amount");
						nbt.remove("amount");
						nbt.putInt("amount", (int)(amount / 81L)); // droplets (81 per mB) to mB
					}
				}
				case "endertanks:forge_fluid", "net.minecraftforge.fluids.capability.IFluidHandler" ->
				{
					// Nothing to convert; MissingHandlerEvent (see "init" above) catches fluids saved with the OLD name.
				}
			}
			return nbt;
		}

		@Override
		public CompoundTag updateData(CompoundTag nbt, DataFixer dataFixer, int nbtDataVersion, int gameDataVersion)
		{
			// Copies the older capitalised keys to the lower-case names that load reads; the old
			// keys stay in the tag.
			if (nbt.contains("FluidName", Tag.TAG_STRING)) nbt.putString("id", nbt.getString("FluidName"));
			if (nbt.contains("Amount", Tag.TAG_INT)) nbt.putInt("amount", nbt.getInt("Amount"));
			return nbt;
		}

		@Override
		public void load(CompoundTag nbt, HolderLookup.Provider lookupProvider)
		{
			// parseOptional gives an empty stack for an empty tag, which empties the tank; the
			// overridden setFluid fires a change only when the contents differ.
			fluidTank.setFluid(FluidStack.parseOptional(lookupProvider, nbt));
		}

		@Override
		public CompoundTag save(HolderLookup.Provider lookupProvider)
		{
			 FluidStack fluidStack = fluidTank.getFluid();
		     // Returns null for an empty tank rather than an empty tag.
		     return fluidStack.isEmpty() ? null : (CompoundTag)fluidStack.save(lookupProvider);
		}

		@Override
		public MutableComponent getContentsInfo()
		{
			FluidStack stack = fluidTank.getFluid();
			// Null when empty; otherwise the amount is shown in thousands with decimals and the
			// capacity in whole thousands, e.g. 1500 of 16000 mB reads [1.5K/16K mB].
			return stack.isEmpty() ? null : Component.literal(" ").append(Component.translatable("info.endertanks.tank.type.fluid"))
					.append(" ").append(Component.translatable(stack.getFluidType().getDescriptionId(stack)))
					.append(" [" + (stack.getAmount() / 1000.0F) + "K/" + (fluidTank.getCapacity() / 1000) + "K mB]");
		}

		@Override
		public void preformPumpAction(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, byte internalPump, RandomSource random)
		{
			// Pumping runs only on the server, and a pump value of zero means no pump.
			if (world.isClientSide() || internalPump == 0) return;
			// A negative pump value gives a fixed 250 mB per call; a positive one gives that many
			// thousand mB, e.g. 3 moves up to 3000 mB in each direction.
			int pumpCapacity = (internalPump < 0) ? 250 : internalPump * 1000;

			if (fluidTank.getFluidAmount() < fluidTank.getCapacity())
			{
				IFluidHandler fromHandler = getHandler(world, pullFromPos, facing);
				if (fromHandler != null)
				{
					// Simulates first so only what the tank can accept is drained from the source,
					// e.g. a source offering 1000 mB into a tank with 400 mB free loses just 400
					// mB.
					FluidStack fluidStack = fromHandler.drain(pumpCapacity, IFluidHandler.FluidAction.SIMULATE);
					int used = fluidTank.fill(fluidStack, IFluidHandler.FluidAction.SIMULATE);
					if (used > 0) fluidTank.fill(fromHandler.drain(used, IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
				}
				else
				{
					// Without a fluid capability at the pull position, a cauldron there is drained
					// through the cauldron helper instead.
					BlockState fromState = world.getBlockState(pullFromPos);
					if (fromState.getBlock() instanceof AbstractCauldronBlock) CauldronHelper.drainCauldron(fromState, world, pullFromPos, fluidTank);
				}
			}

			if (!fluidTank.isEmpty())
			{
				// The push target is queried on the face opposite the pull side.
				IFluidHandler toHandler = getHandler(world, pushToPos, facing.getOpposite());
				if (toHandler != null)
				{
					FluidStack fluidStack = fluidTank.drain(pumpCapacity, IFluidHandler.FluidAction.SIMULATE);
					int used = toHandler.fill(fluidStack, IFluidHandler.FluidAction.SIMULATE);
					if (used > 0) toHandler.fill(fluidTank.drain(used, IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
				}
				else
				{
					BlockState toState = world.getBlockState(pushToPos);
					if (toState.getBlock() instanceof AbstractCauldronBlock) CauldronHelper.fillCauldron(toState, world, pushToPos, fluidTank);
				}
			}
		}

		private IFluidHandler getHandler(Level world, BlockPos pos, Direction facing)
		{
			// A null world or position yields null, which the pump treats like a block without a
			// fluid capability.
			return (world == null || pos == null) ? null : world.getCapability(FLUID_HANDLER, pos, facing);
		}

		@Override
		public int getComparatorOutput()
		{
			long amount = fluidTank.getFluid().getAmount();
			float fill = (float)amount / (float)fluidTank.getCapacity();
			// Scales the fill to 0-14 and adds 1 for any fluid, so only an empty tank gives 0 and
			// a full one 15; e.g. 8000 of 16000 mB gives floor(7.0) + 1 = 8.
			return Mth.floor(fill * 14.0F) + (amount > 0L ? 1 : 0);
		}

		@Override
		public Component getDisplayName() { return Component.translatable("info.endertanks.tank.type.fluid"); }
	}

	/**************/
	/** INTERNAL **/
	/**************/
	private static final BlockCapability<IFluidHandler, Direction> FLUID_HANDLER = Capabilities.FluidHandler.BLOCK;
}
