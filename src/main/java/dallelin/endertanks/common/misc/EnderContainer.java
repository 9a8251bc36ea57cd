package dallelin.endertanks.common.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.level.Level;

import dallelin.endertanks.Configs;
import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.IEnderTankInfo;
import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.api.StorageAccessMode;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

/**
 * The storage of one network (owner and code): one handler per registered provider, sharing one
 * capacity in buckets.
 */
public class EnderContainer
{
	/** Saved data version of the handlers' data */
	private static final int DATA_VERSION = 1;

	private final String owner, code;
	private final Runnable onChange;
	private final LinkedHashMap<String,ITankHandler<?>> handlers = new LinkedHashMap<>();
	/** Saved data of providers that nobody claims; written back unchanged */
	private final CompoundTag unknown = new CompoundTag();
	private int capacity;

	private final IEnderTankInfo info = new IEnderTankInfo()
	{
		@Override
		public int getCapacity() { return capacity; }

		@Override
		public void notifyContentsChange() { EnderContainer.this.notifyContentsChange(); }
	};

	EnderContainer(String owner, String code, Runnable onChange)
	{
		this.owner = owner;
		this.code = code;
		this.onChange = onChange;
		this.capacity = Configs.UPGRADE_SETTINGS.tankSizeMin.get();

		for (String key : HandlerRegistry.getProviders().keySet())
		{
			ITankHandler<?> handler = HandlerRegistry.createHandlerFor(key, info);
			if (handler != null) handlers.put(key, handler);
		}
	}

	/**
	 * @return The capacity in mB.
	 */
	public int getCapacity() { return capacity * 1000; }

	public int getCapacityInBuckets() { return capacity; }

	public void setCapacity(int buckets)
	{
		if (capacity == buckets) return;
		capacity = buckets;
		for (ITankHandler<?> handler : handlers.values()) handler.setCapacity(buckets);
		notifyContentsChange();
	}

	public Collection<ITankHandler<?>> getHandlers() { return handlers.values(); }

	public <T> Optional<T> getTankFor(Class<T> type) { return getTankFor(type, StorageAccessMode.FULL); }

	public <T> Optional<T> getTankFor(Class<T> type, StorageAccessMode access)
	{
		ITankHandler<?> handler = handlers.get(HandlerRegistry.getKeyFor(type));
		Object tank = handler != null ? handler.getTank(access) : null;
		return type.isInstance(tank) ? Optional.of(type.cast(tank)) : Optional.empty();
	}

	/**
	 * @return The handler's comparator level, or -1 when the key has no handler.
	 */
	public int getComparatorOutput(String key)
	{
		ITankHandler<?> handler = handlers.get(key);
		return handler != null ? handler.getComparatorOutput() : -1;
	}

	/**
	 * @param key A handler's key; none means the default handler.
	 */
	public Component getDisplayName(String key)
	{
		ITankHandler<?> handler = handlers.get(key == null || key.isEmpty() ? HandlerRegistry.DEFAULT_KEY.toString() : key);
		return handler != null ? handler.getDisplayName() : Component.literal(String.valueOf(key));
	}

	public void preformPumpActions(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, byte internalPump, RandomSource random)
	{
		for (ITankHandler<?> handler : handlers.values()) handler.preformPumpAction(world, pos, facing, pullFromPos, pushToPos, internalPump, random);
	}

	/**
	 * Marks the saved data changed and updates the comparators of every loaded tank of this
	 * network.
	 */
	public void notifyContentsChange()
	{
		onChange.run();

		for (TileEntityEnderTank tile : new ArrayList<>(LocationManager.get(owner, code)))
		{
			Level level = tile.getLevel();
			if (level != null) level.updateNeighbourForOutputSignal(tile.getBlockPos(), tile.getBlockState().getBlock());
		}
	}

	CompoundTag save(HolderLookup.Provider provider)
	{
		CompoundTag nbt = new CompoundTag();
		CompoundTag data = unknown.copy();
		nbt.putString("owner", owner);
		nbt.putString("code", code);
		nbt.putInt("capacity", capacity);
		nbt.putInt("version", DATA_VERSION);

		handlers.forEach((key, handler) ->
		{
			CompoundTag saved = handler.save(provider);
			if (saved != null) data.put(key, saved);
		});

		nbt.put("handlers", data);
		return nbt;
	}

	/**
	 * Data of a key with no provider is offered through the MissingHandlerEvent; the chosen
	 * handler ports it, else it is kept as it is. So is data for a handler that already loads its
	 * own saved data, or that an earlier entry was ported to.
	 */
	void load(CompoundTag nbt, HolderLookup.Provider provider)
	{
		if (nbt.contains("capacity")) setCapacity(nbt.getInt("capacity"));
		CompoundTag data = nbt.getCompound("handlers");
		Set<String> ported = new HashSet<>();

		for (String key : data.getAllKeys())
		{
			CompoundTag saved = data.getCompound(key);
			ITankHandler<?> handler = handlers.get(key);

			if (handler == null)
			{
				InteractionResultHolder<String> result = EnderTanks.PLATFORM.fireMissingHandlerEvent(key, saved);
				handler = handlers.get(result.getObject());

				if (handler == null || data.contains(result.getObject()) || !ported.add(result.getObject()))
				{
					unknown.put(key, saved);
					continue;
				}

				saved = handler.portFromOldProvider(saved.copy(), key);
			}

			handler.load(handler.updateData(saved, null, nbt.getInt("version"), DATA_VERSION), provider);
		}
	}
}
