// Stand-in for Minecraft 1.21.1's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage
{
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Path dataFolder;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries)
	{
		this.dataFolder = dataFolder;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name)
	{
		return (T) cache.computeIfAbsent(name, key ->
		{
			// Here saved data is read from a name.snbt file, while Minecraft stores it in
			// compressed name.dat files and upgrades old data with data fixers.
			CompoundTag tag = NbtIo.read(dataFolder.resolve(name + ".snbt"));
			return tag != null ? factory.deserializer().apply(tag.getCompound("data"), registries) : factory.constructor().get();
		});
	}

	public void save()
	{
		cache.forEach((name, data) ->
		{
			if (!data.isDirty()) return;
			CompoundTag tag = new CompoundTag();
			tag.put("data", data.save(new CompoundTag(), registries));
			NbtIo.write(tag, dataFolder.resolve(name + ".snbt"));
			data.setDirty(false);
		});
	}
}
