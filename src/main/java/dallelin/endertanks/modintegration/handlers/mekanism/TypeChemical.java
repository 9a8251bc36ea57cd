/*
 * Adds one Mekanism chemical tank type to ender tanks and keeps data saved under the older
 * per-type providers readable. init registers the handler factory and exposes each ender tank
 * tile's storage as a Mekanism chemical block capability for the queried side. It also listens for
 * missing-handler events and sends the older gas, infusion, pigment and slurry ids to the single
 * chemical provider. Each GasTankHandler owns one BasicChemicalTank whose capacity is read from a
 * mutable field, plus insert-only and extract-only views over it. Content changes are reported to
 * the owning tank, and the pump pulls chemical from one neighbour and pushes it to another.
 */
package dallelin.endertanks.modintegration.handlers.mekanism;

import com.google.common.base.Strings;

import mekanism.api.Action;
import mekanism.api.chemical.BasicChemicalTank;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.common.capabilities.Capabilities;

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
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;

import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.Roster;
import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.IEnderTankInfo;
import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.MissingHandlerEvent;
import dallelin.endertanks.api.StorageAccessMode;

@SuppressWarnings("removal")
public final class TypeChemical
{
	private static final BlockCapability<IChemicalHandler, Direction> CHEMICAL_HANDLER = Capabilities.CHEMICAL.block();

	public static void init(RegisterCapabilitiesEvent event)
	{
		if (IChemicalHandler.class != null)
		{
			HandlerRegistry.register(EnderTanks.RESOURCE.apply("mekanism_chemical"), CHEMICAL_HANDLER.typeClass(), GasTankHandler::new);
			event.registerBlockEntity(CHEMICAL_HANDLER, Roster.Tiles.ENDERTANK.get(), (tile, side) -> tile.getTankStorage(IChemicalHandler.class, side));
			// Both the short ids and the fully qualified handler interface names of the four older
			// types map to the same provider; any other id is left untouched.
			NeoForge.EVENT_BUS.addListener(MissingHandlerEvent.class, missingHandlerEvent ->
			{
				switch (missingHandlerEvent.getProviderId())
				{
					case "mekanism_gas":
					case "mekanism.api.chemical.gas.IGasHandler":
					case "mekanism_infusion":
					case "mekanism.api.chemical.infuse.IInfusionHandler":
					case "mekanism_pigment":
					case "mekanism.api.chemical.pigment.IPigmentHandler":
					case "mekanism_slurry":
					case "mekanism.api.chemical.slurry.ISlurryHandler":
					{
						missingHandlerEvent.setProvider(EnderTanks.IDSTRING.apply("mekanism_chemical"));
						break;
					}
				}
			});
		}
	}

	/**
	 * Backs one ender tank's chemical storage in mB, and all three views returned by getTank share
	 * the same BasicChemicalTank, so they always see the same contents.
	 */
	public static final class GasTankHandler implements ITankHandler<IChemicalHandler>
	{
		private final BasicChemicalTank chemTank;
		private final IChemicalHandler chemTankInsertOnly;
		private final IChemicalHandler chemTankExtractOnly;

		/**
		 * Not final: setCapacity changes it, and the anonymous tank's getCapacity reads it on
		 * every call, so a resize takes effect without rebuilding the tank or touching its
		 * contents.
		 */
		private long tankCapacity;

		private GasTankHandler(IEnderTankInfo tank)
		{
			// Example: a tank capacity of 16 gives 16000 mB; the long literal makes the multiply
			// happen in long.
			this.tankCapacity = tank.getCapacity() * 1000L;
			// Every validator passes, so any chemical and any attribute are accepted; change
			// notification comes from the onContentsChanged override below.
			this.chemTank = new BasicChemicalTank(this.tankCapacity, (stack, type) -> true, (stack, type) -> true, stack -> true, ChemicalAttributeValidator.ALWAYS_ALLOW, null)
			{
				@Override
				public long getCapacity()
				{
					return GasTankHandler.this.tankCapacity;
				}

				@Override
				public void onContentsChanged()
				{
					// Forwards each content change to the owning tank info, which is also how
					// setCapacity signals a resize.
					tank.notifyContentsChange();
				}
			};
			this.chemTankInsertOnly = new WrapperChemicalHandler(this.chemTank, true, false);
			this.chemTankExtractOnly = new WrapperChemicalHandler(this.chemTank, false, true);
		}

		@Override
		public IChemicalHandler getTank(StorageAccessMode access)
		{
			// INSERT_ONLY and EXTRACT_ONLY get the gated wrappers; any other mode gets the raw
			// tank with both directions open.
			switch (access)
			{
				case INSERT_ONLY: return this.chemTankInsertOnly;
				case EXTRACT_ONLY: return this.chemTankExtractOnly;
				default: return this.chemTank;
			}
		}

		@Override
		public void setCapacity(int capacity)
		{
			// Converts to mB the same way as the constructor, so 8 becomes 8000.
			capacity *= 1000;

			if (this.tankCapacity != capacity)
			{
				this.tankCapacity = capacity;
				// The contents did not change, but calling the change hook makes the owning tank
				// notice the new capacity; an equal capacity skips the notification.
				this.chemTank.onContentsChanged();
			}
		}

		@Override
		public CompoundTag portFromOldProvider(CompoundTag nbt, String oldProviderKey)
		{
			String key;

			// Maps each old provider id, short or interface name, to the tag key that held the
			// chemical's name in that format; an unknown id yields an empty key and the tag is
			// returned unchanged.
			switch (oldProviderKey)
			{
				case "mekanism_gas":
				case "mekanism.api.chemical.gas.IGasHandler":
					key = "gasName";
					break;
				case "mekanism_infusion":
				case "mekanism.api.chemical.infuse.IInfusionHandler":
					key = "infuseTypeName";
					break;
				case "mekanism_pigment":
				case "mekanism.api.chemical.pigment.IPigmentHandler":
					key = "pigmentName";
					break;
				case "mekanism_slurry":
				case "mekanism.api.chemical.slurry.ISlurryHandler":
					key = "slurryName";
					break;
				default:
					key = "";
			}

			if (!Strings.isNullOrEmpty(key) && nbt.contains("stored", Tag.TAG_COMPOUND))
			{
				CompoundTag stored = nbt.getCompound("stored");

				if (stored.contains(key, Tag.TAG_STRING))
				{
					// Copies the old name into id inside the stored compound, in place, leaving
					// the old key there; a stored compound without that string key is left as is.
					stored.putString("id", stored.getString(key));
				}
			}

			return nbt;
		}

		@Override
		public void load(CompoundTag nbt, HolderLookup.Provider provider)
		{
			this.chemTank.deserializeNBT(provider, nbt);
		}

		@Override
		public CompoundTag save(HolderLookup.Provider provider)
		{
			// An empty tank saves as null rather than as an empty tag.
			return !this.chemTank.isEmpty() ? this.chemTank.serializeNBT(provider) : null;
		}

		@Override
		public MutableComponent getContentsInfo()
		{
			ChemicalStack contents = this.chemTank.getStack();

			// An empty tank yields null instead of a line.
			if (!contents.isEmpty())
			{
				// Amounts show in thousands: 1500 stored of 16000 reads [1.5K/16K mB]; capacity
				// uses integer division, so 16500 would also show 16K.
				return Component.literal(" ").append(Component.translatable("info.endertanks.tank.type.mekanism.chemical")).append(" ")
					.append(Component.translatable(contents.getTranslationKey()))
					.append(" [" + (contents.getAmount() / 1000F) + "K/" + (this.chemTank.getCapacity() / 1000) + "K mB]");
			}

			return null;
		}

		@Override
		public void preformPumpAction(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, byte internalPump, RandomSource random)
		{
			// Runs only on the server and only when the pump setting is non-zero.
			if (world.isClientSide() || internalPump == 0) { return; }

			// A negative setting moves 250 mB per call; a positive one moves that many thousand,
			// so 3 gives 3000 mB.
			int pumpCapacity = (internalPump < 0) ? 250 : (internalPump * 1000);

			// Pull stage, skipped once the tank is full; the source is queried on the facing side.
			if (this.chemTank.getStored() < this.chemTank.getCapacity())
			{
				IChemicalHandler fromHandler = getHandler(world, pullFromPos, facing);

				if (fromHandler != null)
				{
					// Both sides are simulated first. used is what the source can give minus what
					// the tank would leave over: a source offering 3000 into a tank with room for
					// 1200 gives 1200. Only that amount is then extracted for real and inserted,
					// so nothing is taken that cannot be stored.
					ChemicalStack chemical = fromHandler.extractChemical(pumpCapacity, Action.SIMULATE);
					long used = chemical.getAmount();
					used -= this.chemTank.insertChemical(chemical, Action.SIMULATE).getAmount(); // Return what is left
					if (used > 0) this.chemTank.insertChemical(fromHandler.extractChemical(used, Action.EXECUTE), Action.EXECUTE); // Inject it
				}
			}

			// Push stage, with the same simulate-then-execute steps in the other direction and the
			// opposite face on the target; it runs after the pull, so chemical pulled in this call
			// can be pushed on in the same call.
			if (!this.chemTank.isEmpty())
			{
				IChemicalHandler toHandler = getHandler(world, pushToPos, facing.getOpposite());

				if (toHandler != null)
				{
					ChemicalStack chemical = this.chemTank.extractChemical(pumpCapacity, Action.SIMULATE);
					long used = chemical.getAmount();
					used -= toHandler.insertChemical(chemical, Action.SIMULATE).getAmount(); // Return what is left
					if (used > 0) toHandler.insertChemical(this.chemTank.extractChemical(used, Action.EXECUTE), Action.EXECUTE); // Inject it
				}
			}
		}

		private IChemicalHandler getHandler(Level world, BlockPos pos, Direction facing)
		{
			// A null level or position gives null, as does a position with no chemical capability
			// on that face; either way the caller skips that stage.
			return (world != null && pos != null) ? world.getCapability(CHEMICAL_HANDLER, pos, facing) : null;
		}

		@Override
		public int getComparatorOutput()
		{
			long contents = this.chemTank.getStack().getAmount();
			float scale = (float)contents/this.chemTank.getCapacity();
			// Maps the fill level to 0..15: empty gives 0, any content gives at least 1, and full
			// gives 15. For example, 16000 of 32000 gives floor(7.0)+1 = 8.
			return Mth.floor(scale*14) + (contents > 0 ? 1 : 0);
		}

		@Override
		public Component getDisplayName()
		{
			return Component.translatable("info.endertanks.tank.type.mekanism.chemical");
		}
	}
}
