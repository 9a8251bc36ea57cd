package dallelin.endertanks.api;

import com.mojang.datafixers.DataFixer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * One kind of storage (fluid, chemical, ...) of a tank network.
 * @param <T> The capability type the storage is reached through.
 */
public interface ITankHandler<T>
{
	T getTank(StorageAccessMode access);

	/**
	 * @param capacity The capacity in buckets.
	 */
	void setCapacity(int capacity);

	/**
	 * Converts data saved by a provider of another name into this handler's form.
	 */
	CompoundTag portFromOldProvider(CompoundTag nbt, String oldProviderKey);

	default CompoundTag updateData(CompoundTag nbt, DataFixer dataFixer, int nbtDataVersion, int gameDataVersion)
	{
		return nbt;
	}

	void load(CompoundTag nbt, HolderLookup.Provider lookupProvider);

	/**
	 * @return The saved contents, or null when empty.
	 */
	CompoundTag save(HolderLookup.Provider lookupProvider);

	/**
	 * @return A line describing the contents, or null when empty.
	 */
	MutableComponent getContentsInfo();

	void preformPumpAction(Level world, BlockPos pos, Direction facing, BlockPos pullFromPos, BlockPos pushToPos, byte internalPump, RandomSource random);

	int getComparatorOutput();

	Component getDisplayName();
}
