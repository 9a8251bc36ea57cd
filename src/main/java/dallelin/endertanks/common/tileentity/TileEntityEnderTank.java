/*
 * Block entity for a tank whose contents live in a shared container, selected by an owner id and a
 * three-digit hex color code held in an EnderNetwork value. Besides that identity it stores pump
 * upgrades, one-shot upgrade keys and the comparator handler choice. Storage is fetched on demand
 * through TankHelper using getOwnerID and getCode. Any change of owner or code first clears the
 * tank's old LocationManager entry, replaces the network, then registers the new key; this happens
 * only server-side, and load and unload hooks do the same. Access rules split ids into public
 * (empty or "all"), team ("#" prefix) and personal, and creative players bypass them.
 */
package dallelin.endertanks.common.tileentity;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.core.common.NameCache;
import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.tileentity.ILoadStateAware;
import dallelin.core.common.tileentity.TileEntityBase;
import dallelin.endertanks.Configs;
import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.Roster;
import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.StorageAccessMode;
import dallelin.endertanks.common.block.BlockEnderTank;
import dallelin.endertanks.common.component.EnderNetwork;
import dallelin.endertanks.common.misc.EnderContainer;
import dallelin.endertanks.common.misc.LocationManager;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankHelper;
import dallelin.endertanks.common.misc.TankInfoHelper;

public class TileEntityEnderTank extends TileEntityBase implements IRGB16_Tile, ILoadStateAware
{
	/**
	 * Reassigned as a new EnderNetwork whenever the owner id, code or personal item changes,
	 * rather than being altered field by field.
	 */
	private EnderNetwork network = EnderNetwork.DEFAULT;

	/**
	 * Each entry is one upgrade; counts are forced to 1 on load and on read, so the list size is
	 * the upgrade count.
	 */
	private final ArrayList<ItemStack> pumpUpgrades = new ArrayList<>();

	/** Keeps track of when the tank was last clicked */
	public long lastClick = 0;

	/** Handles cases where upgrades can only be applied once */
	private final List<String> usedUpgrades = new ArrayList<>();

	/** Registry name of the handler whose number should be displayed on the comparator */
	private String comparedHandler = "";

	public TileEntityEnderTank(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.ENDERTANK.get(), pos, state);
	}

	@Override
	public void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		// getOrThrow makes an unencodable network abort the save instead of writing a partial tag.
		nbtTag.put("network", EnderNetwork.CODEC.encodeStart(provider.createSerializationContext(NbtOps.INSTANCE), network).getOrThrow());

		// Empty lists are not written, and processNBT clears a list only when its key is present,
		// so a tag without the key leaves the current contents in place.
		if (!pumpUpgrades.isEmpty())
		{
			ListTag listItems = new ListTag();

			for (ItemStack stack : pumpUpgrades)
				listItems.add(stack.save(provider));

			nbtTag.put("upgrade.pump", listItems);
		}

		if (!usedUpgrades.isEmpty())
		{
			ListTag listNBT = new ListTag();
			for (String upgrade : usedUpgrades) listNBT.add(StringTag.valueOf(upgrade));
			nbtTag.put("used_upgrades", listNBT);
		}

		// When absent, processNBT reads "compared" back as an empty string, which
		// getComparatorOutput later turns into the default handler.
		if (!Strings.isNullOrEmpty(comparedHandler)) nbtTag.putString("compared", comparedHandler);
	}

	@Override
	public void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		// A tag without "network" uses the older flat layout, read by migrate; if parsing fails,
		// resultOrPartial yields nothing and the current network is kept.
		if (!nbtTag.contains("network"))
			migrate(nbtTag, provider);
		else
			EnderNetwork.CODEC.parse(provider.createSerializationContext(NbtOps.INSTANCE), nbtTag.get("network")).resultOrPartial().ifPresent((enderNetwork) -> network = enderNetwork);

		if (nbtTag.contains("upgrade.pump", Tag.TAG_LIST))
		{
			pumpUpgrades.clear();
			ListTag listItems = nbtTag.getList("upgrade.pump", Tag.TAG_COMPOUND);
			for (int entry = 0; entry < listItems.size(); entry++)
			{
				CompoundTag compound = listItems.getCompound(entry);
				// Unreadable entries come back empty and are dropped rather than stored.
				ItemStack stack = ItemStack.parseOptional(provider, compound);

				if (!stack.isEmpty())
				{
					// Entries after an empty or dropped one keep their relative order, since only
					// non-empty stacks are appended.
					if (stack.getCount() != 1) stack.setCount(1); // Clear an 'improper' count;
					pumpUpgrades.add(stack);
				}
			}
		}

		if (nbtTag.contains("used_upgrades", Tag.TAG_LIST))
		{
			usedUpgrades.clear();
			ListTag listNBT = nbtTag.getList("used_upgrades", Tag.TAG_STRING);
			listNBT.listIterator().forEachRemaining((tag) -> usedUpgrades.add(tag.getAsString()));
		}

		comparedHandler = nbtTag.getString("compared");
	}

	/**
	 * Rebuilds the network from legacy keys. The code is set first so network.code() below already
	 * holds the formatted code; without a valid owner id the network keeps its current id.
	 */
	private void migrate(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		if (nbtTag.contains("code", Tag.TAG_STRING))
			setCode(nbtTag.getString("code"));

		String owner = null;

		if (nbtTag.contains("owner.id", Tag.TAG_STRING))
		{
			owner = nbtTag.getString("owner.id");
			owner = StackHelper.isValidOwnerID(owner) ? owner : null;
		}

		// "owner.id" wins; "owner_id" is only tried when the first key is missing or fails
		// validation.
		if (owner == null && nbtTag.contains("owner_id", Tag.TAG_STRING))
		{
			owner = nbtTag.getString("owner_id");
			owner = StackHelper.isValidOwnerID(owner) ? owner : null;
		}

		if (owner != null)
		{
			ItemStack stack = ItemStack.EMPTY;

			// A stored access item takes priority over a "personal" registry id.
			if (nbtTag.contains("upgrade.access", Tag.TAG_COMPOUND))
			{
				stack = ItemStack.parseOptional(provider, nbtTag.getCompound("upgrade.access"));

				if (!stack.isEmpty() && stack.getCount() != 1)
					stack.setCount(1); // Clear an 'improper' count;
			}
			else if (nbtTag.contains("personal", Tag.TAG_STRING))
			{
				String id = nbtTag.getString("personal");

				if (!Strings.isNullOrEmpty(id))
					try { stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id))); }
					catch (Exception e) { }
			}

			network = new EnderNetwork(owner, network.code(), stack);
		}
	}

	@Override
	public void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT_SaveOnly(nbtTag, provider);
		// Both the legacy id and name must be present before the name is recorded.
		if (nbtTag.contains("owner.id", Tag.TAG_STRING) && nbtTag.contains("owner", Tag.TAG_STRING))
			NameCache.addPlayerNameIfMissing(nbtTag.getString("owner.id"), nbtTag.getString("owner"));
	}

	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components)
	{
		super.collectImplicitComponents(components);

		// Carrying the network as a data component lets a picked-up tank keep its owner, code and
		// item; applyImplicitComponents falls back to DEFAULT when the component is missing.
		components.set(Roster.DataComponents.NETWORK.get(), network);
	}

	@Override
	protected void applyImplicitComponents(BlockEntity.DataComponentInput components)
	{
		super.applyImplicitComponents(components);

		network = components.getOrDefault(Roster.DataComponents.NETWORK.get(), EnderNetwork.DEFAULT);
	}

	/**
	 * Returns true only the first time an item's registry key is applied; later calls with the
	 * same item return false and leave the list unchanged.
	 */
	public boolean applyItem(ItemStack stack)
	{
		String key = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
		if (usedUpgrades.contains(key)) return false;
		usedUpgrades.add(key);
		return true;
	}

	@Override
	public void setBlockState(BlockState state)
	{
		super.setBlockState(state);
		// Facing and power state decide side access, so cached capabilities must be dropped on
		// every state change.
		invalidateCaps();
	}

	public void invalidateCaps()
	{
		EnderTanks.CAPABILITY_DEVALID_INATOR.accept(this);
	}

	/**
	 * Returns null when automation is off for this tank's kind, when the side has no access, or
	 * when the container has no storage of the requested type for that mode.
	 */
	public <T> T getTankStorage(Class<T> type, Direction facing)
	{
		if (canBeAutomated())
		{
			StorageAccessMode accessMode = getAccessFor(facing);

			if (accessMode != null)
			{
				Optional<T> optional = getEnderContainer().getTankFor(type, accessMode);
				if (optional.isPresent()) return optional.get();
			}
		}

		return null;
	}

	public boolean isAccessibleFrom(Direction facing) { return canBeAutomated() && getAccessFor(facing) != null; }

	private boolean canBeAutomated()
	{
		// Public is tested first, so an id of "all" counts as public even though it does not start
		// with "#".
		return isPublic() ? Configs.ACCESS_SETTINGS.enableAutomationPublic.get()
				: isTeam() ? Configs.ACCESS_SETTINGS.enableAutomationTeam.get()
					: Configs.ACCESS_SETTINGS.enableAutomationPersonal.get();
	}

	/**
	 * Only the two sides on the facing axis expose storage. Example: a tank facing north and
	 * powered gives EXTRACT_ONLY on north, INSERT_ONLY on south, and null on east; unpowered,
	 * north and south both give FULL.
	 */
	private StorageAccessMode getAccessFor(Direction facing)
	{
		if (facing == null) return StorageAccessMode.FULL; // No side given: full access

		BlockState state = getBlockState();

		if (state != null)
		{
			Direction tankFacing = BlockEnderTank.getFacing(state);

			if (tankFacing.getAxis() == facing.getAxis())
			{ // On the same axis as the tank's facing
				if (BlockEnderTank.isPowered(state))
					return (facing == tankFacing) ? StorageAccessMode.EXTRACT_ONLY : StorageAccessMode.INSERT_ONLY;
				else
					return StorageAccessMode.FULL;
			}
		}

		return null;
	}

	public EnderContainer getEnderContainer()
	{
		// Looked up on each call, so an owner or code change takes effect immediately; public
		// tanks resolve under "all".
		return TankHelper.getTank(level, getOwnerID(), getCode());
	}

	/**
	 * A negative result means the handler cannot report. A non-default handler is then replaced by
	 * the default and this call returns 0; a failing default handler just yields 0, so the reset
	 * cannot repeat endlessly.
	 */
	public int getComparatorOutput()
	{
		if (Strings.isNullOrEmpty(comparedHandler))
			useDefaultHandler();

		if (!Strings.isNullOrEmpty(comparedHandler))
		{
			int result = getEnderContainer().getComparatorOutput(comparedHandler);

			if (result > -1)
				return result;
			else if (!comparedHandler.equals(HandlerRegistry.DEFAULT_KEY.toString()))
				// The handler no longer works? Reset to default.
				useDefaultHandler();
		}

		return 0;
	}

	private void useDefaultHandler()
	{
		// Neighbours are updated so attached comparators re-read the output after the switch.
		comparedHandler = HandlerRegistry.DEFAULT_KEY.toString();
		// Notify neighbours so comparators pick up the change
		if (level != null) level.updateNeighborsAt(worldPosition, getBlockState().getBlock());
	}

	/**
	 * Cycles through provider keys in map iteration order. With keys a, b, c and current b, the
	 * loop marks next at b and picks c. With current c, or a value not among the keys, the loop
	 * ends without a change and the fallback below wraps to a. With one key that is already
	 * current, nothing changes and false is returned.
	 */
	public boolean compareNextHandler(Player player)
	{
		if (player == null || !canEdit(player))
			return false;

		String firstEntry = null;
		boolean next = false, changed = false;

		for (String key : HandlerRegistry.getProviders().keySet())
		{
			if (firstEntry == null)
			{
				firstEntry = key; // Set 'first' reference

				if (Strings.isNullOrEmpty(comparedHandler))
				{
					comparedHandler = key;
					changed = true;
					break;
				}
			}

			if (next)
			{ // The last time through the loop was the previous key
				comparedHandler = key;
				changed = true;
				break;
			}

			if (key.equals(comparedHandler))
				next = true; // Mark to set on next key
		}

		// The current value is the last key
		if (!changed && !Strings.isNullOrEmpty(firstEntry) && !firstEntry.equals(comparedHandler))
		{
			comparedHandler = firstEntry;
			changed = true;
		}

		// The message is sent even when the selection did not change, once edit permission is
		// granted.
		player.displayClientMessage(Component.literal(" :").append(Component.translatable(Items.COMPARATOR.getDescriptionId())).append(" ").append(getComparatorTypeDisplayName()), true);

		return changed;
	}

	public Component getComparatorTypeDisplayName()
	{
		return getEnderContainer().getDisplayName(comparedHandler);
	}

	public byte getPumpInBuckets()
	{
		byte upgrades = getPumpUpgradeCount();
		// With no upgrades and the starter pump enabled, -1 is returned in place of a count of
		// zero.
		return upgrades == 0 && Configs.UPGRADE_SETTINGS.hasStarterPump.get() ? -1 : upgrades;
	}

	public byte getPumpUpgradeCount() { return (byte) pumpUpgrades.size(); }

	public void addPumpUpgrade(ItemStack stack) { pumpUpgrades.add(stack); }

	public boolean canEdit(Player player) { return canEdit(player, true); }

	/**
	 * Public tanks are always editable. Team tanks compare the id case-insensitively against the
	 * player's "#"-prefixed team, and a player with no team becomes "#none". Personal tanks need
	 * the exact UUID string.
	 */
	public boolean canEdit(Player player, boolean notify)
	{
		boolean canEdit = true;
		String msg = "";

		if (!player.getAbilities().instabuild) // Non-creative
		{
			if (isTeam())
			{ // Team
				canEdit = !Configs.ACCESS_SETTINGS.lockTeamEdit.get() || network.id().equalsIgnoreCase(getPlayerTeam(player));
				msg = "team.denied";
			}
			else if (!isPublic())
			{ // Private
				canEdit = !Configs.ACCESS_SETTINGS.lockPersonalEdit.get() || (!Strings.isNullOrEmpty(network.id()) && network.id().equals(player.getUUID().toString()));
				msg = "private.denied";
			}
		}

		if (notify && !canEdit && !Strings.isNullOrEmpty(msg))
			TankInfoHelper.sendError(player, "endertanks.tank." + msg);

		return canEdit;
	}

	/**
	 * Unlike canEdit there is no notify flag: a denial always sends an error, and public use is
	 * governed only by allowPublicTanks.
	 */
	public boolean canUse(Player player)
	{
		boolean canUse = true;
		String msg = "";

		if (!player.getAbilities().instabuild) // Non-creative
		{
			if (isTeam())
			{ // Team
				canUse = !Configs.ACCESS_SETTINGS.lockTeamUse.get() || network.id().equalsIgnoreCase(getPlayerTeam(player));
				msg = "team.denied";
			}
			else if (isPublic())
			{ // Public
				canUse = Configs.ACCESS_SETTINGS.allowPublicTanks.get();
				msg = "public.disabled";
			}
			else // Private
			{
				canUse = !Configs.ACCESS_SETTINGS.lockPersonalUse.get() || (!Strings.isNullOrEmpty(network.id()) && network.id().equals(player.getUUID().toString()));
				msg = "private.denied";
			}
		}

		if (!canUse && !Strings.isNullOrEmpty(msg))
			TankInfoHelper.sendError(player, "endertanks.tank." + msg);

		return canUse;
	}

	/**
	 * The message keys here carry their own "tank." or "bucket." part, because the prefix below is
	 * only "endertanks.".
	 */
	public boolean canLink(Player player)
	{
		boolean canLink = true;
		String msg = "";

		if (!player.getAbilities().instabuild) // Non-creative
			if (isTeam())
			{ // Team
				if (Configs.ACCESS_SETTINGS.allowTeamBuckets.get())
				{
					canLink = !Configs.ACCESS_SETTINGS.lockTeamLink.get() || network.id().equalsIgnoreCase(getPlayerTeam(player));
					msg = "tank.team.denied";
				}
				else
				{
					canLink = false;
					msg = "bucket.team.disabled";
				}
			}
			else if (!isPublic())
			{ // Private
				if (Configs.ACCESS_SETTINGS.allowPersonalBuckets.get())
				{
					canLink = !Configs.ACCESS_SETTINGS.lockPersonalLink.get() || (!Strings.isNullOrEmpty(network.id()) && network.id().equals(player.getUUID().toString()));
					msg = "tank.private.denied";
				}
				else
				{
					canLink = false;
					msg = "bucket.private.disabled";
				}
			}	// Last is public: always allowed and thus no else

		if (!canLink && !Strings.isNullOrEmpty(msg))
			TankInfoHelper.sendError(player, "endertanks." + msg);

		return canLink;
	}

	private String getPlayerTeam(Player player)
	{
		String team = Helpers.getPlayerTeamID(player);
		// The "#" prefix matches the form isTeam looks for in network ids.
		return "#" + (Strings.isNullOrEmpty(team) ? "none" : team);
	}

	public String getOwnerID()
	{
		// An empty id resolves to "all", the same key isPublic treats as public.
		if (!Strings.isNullOrEmpty(network.id()))
			return network.id();

		return "all";
	}

	public String getOwnerName()
	{
		return TankInfoHelper.getDisplayNameFromOwnerID(network.id());
	}

	public void setOwner(Player player, ItemStack stack)
	{
		// Clearing under the old key before the network is replaced is required; afterwards
		// getOwnerID and getCode would already return the new key and the old entry would stay
		// registered.
		clearMyLocation();
		network = new EnderNetwork(player.getUUID().toString(), network.code(), stack);
		setMyLocation();
	}

	public void setOwner(String ownerID, ItemStack stack)
	{
		// Invalid ids are ignored silently, leaving owner, location and item as they were.
		if (StackHelper.isValidOwnerID(ownerID))
		{
			clearMyLocation();
			network = new EnderNetwork(ownerID, network.code(), stack);
			setMyLocation();
		}
	}

	public ItemStack getPersonalItem()
	{
		if (!network.stack().isEmpty())
		{
			// The stored stack is corrected in place to count 1 before it is returned.
			if (network.stack().getCount() != 1)
				network.stack().setCount(1); // Clear an 'improper' count;

			return network.stack();
		}

		return ItemStack.EMPTY;
	}

	public ArrayList<ItemStack> getPumpUpgrades()
	{
		// The returned list is new, but it holds the same stack instances as pumpUpgrades, with
		// nulls skipped.
		ArrayList<ItemStack> upgrades = new ArrayList<>();

		if (!pumpUpgrades.isEmpty())
			for (ItemStack stack : pumpUpgrades)
			{
				if (stack != null)
				{
					if (stack.getCount() != 1)
						stack.setCount(1); // Clear an 'improper' count;

					upgrades.add(stack);
				}
			}

		return upgrades;
	}

	public boolean isPublic() { return Strings.isNullOrEmpty(network.id()) || network.id().equalsIgnoreCase("all");	}

	public boolean isTeam() { return network.id() != null && network.id().startsWith("#");	}

	public String getCode() { return StackHelper.formatCode(network.code());	}

	public void setCode(String code)
	{
		clearMyLocation();
		network = new EnderNetwork(network.id(), StackHelper.formatCode(code), network.stack());
		setMyLocation();
		invalidateCaps();
	}

	public boolean hasError() { return !isPublic() && Strings.isNullOrEmpty(network.id()); } // True if private mode with no ID assigned

	@Override
	public RGB16 getRGB16(Player player)
	{
		if (player == null) return null;

		// getRingHit gives 0 to 2 for the three rings; that ring's code character is read as a hex
		// digit and used as a dye id. Example: code "3A0", ring 1 gives 'A', which is 10.
		int ring = getRingHit(player);

		if (ring >= 0 && ring <= 2)
		{
			int value = Integer.parseInt("" + getCode().charAt(ring), 16);
			return new RGB16(DyeColor.byId(value).getName());
		}

		return null;
	}

	@Override
	public boolean setRGB16(short rgbIndex, Player player)
	{
		return doColorRing(DyeColor.byId(RGB16Helper.getSimpleColor(rgbIndex)), player);
	}

	public boolean doColorRing(DyeColor color, Player player)
	{
		if (player == null || !canEdit(player) || !Configs.GENERAL.inWorldRecoloring.get()) return false;

		int ring = getRingHit(player);

		if (ring >= 0 && ring <= 2)
		{
			// Dye ids 0 to 15 become one uppercase hex digit, such as id 11 giving 'B'.
			char charColor = Integer.toHexString(color.getId()).toUpperCase().charAt(0);
			char[] charCode = getCode().toCharArray();

			// Nothing is saved or synced when the ring already has this color, and false is
			// returned.
			if (charCode[ring] != charColor)
			{
				charCode[ring] = charColor;
				// setCode re-registers the location and invalidates capabilities; syncTile then
				// pushes the new code to clients.
				setCode("" + charCode[0] + charCode[1] + charCode[2]);
				Helpers.syncTile(this);
				return true;
			}
		}

		return false;
	}

	private int getRingHit(Player player)
	{
		VoxelShape[] shapes = BlockEnderTank.SHAPES.get(getBlockState().getValue(BlockEnderTank.FACING));
		// The first sub-shape maps to -1, so only sub-shapes 1 to 3 become rings 0 to 2.
		return Helpers.getSubShapeHit(player, worldPosition, shapes) - 1;
	}

	private void setMyLocation()
	{
		// Registration is server-only; a tile without a level does nothing here.
		if (level != null && !level.isClientSide())
			LocationManager.set(getOwnerID(), getCode(), this);
	}

	private void clearMyLocation()
	{
		if (level != null && !level.isClientSide())
			LocationManager.clear(getOwnerID(), getCode(), this);
	}

	@Override
	public void nowLoaded() { setMyLocation(); }

	@Override
	public void nowUnloaded()
	{
		// Capabilities are invalidated as well as the location entry, so cached handlers are
		// released when the chunk unloads.
		clearMyLocation();
		invalidateCaps();
	}
}
