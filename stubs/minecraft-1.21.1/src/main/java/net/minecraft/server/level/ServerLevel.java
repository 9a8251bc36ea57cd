// Stand-in for Minecraft 1.21.1's ServerLevel.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level
{
	private final MinecraftServer server;
	private final Path file;
	private final DimensionDataStorage dataStorage;

	public ServerLevel(MinecraftServer server, Path folder)
	{
		super(false);
		this.server = server;
		this.file = folder.resolve("level.snbt");
		this.dataStorage = new DimensionDataStorage(folder.resolve("data"), server.registryAccess());
		// Reads every block from one level.snbt file at construction, unlike Minecraft, which
		// loads chunks from region files as needed.
		CompoundTag tag = NbtIo.read(file);
		if (tag == null) return;

		gameTime = tag.getLong("Time");
		ListTag list = tag.getList("blocks", Tag.TAG_COMPOUND);

		for (int index = 0; index < list.size(); index++)
		{
			CompoundTag entry = list.getCompound(index);
			BlockPos pos = new BlockPos(entry.getInt("x"), entry.getInt("y"), entry.getInt("z"));
			blocks.put(pos, NbtUtils.readBlockState(entry.getCompound("state")));
			BlockEntity blockEntity = entry.contains("block_entity") ? BlockEntity.loadStatic(pos, getBlockState(pos), entry.getCompound("block_entity"), registryAccess()) : null;
			if (blockEntity != null) setBlockEntity(blockEntity);
		}
	}

	public MinecraftServer getServer() { return server; }

	public RegistryAccess registryAccess() { return server.registryAccess(); }

	public Scoreboard getScoreboard() { return server.getScoreboard(); }

	public DimensionDataStorage getDataStorage() { return dataStorage; }

	public void tick()
	{
		gameTime++;
		tickBlockEntities();
	}

	public void save()
	{
		CompoundTag tag = new CompoundTag();
		ListTag list = new ListTag();

		blocks.forEach((pos, state) ->
		{
			CompoundTag entry = new CompoundTag();
			entry.putInt("x", pos.getX());
			entry.putInt("y", pos.getY());
			entry.putInt("z", pos.getZ());
			entry.put("state", NbtUtils.writeBlockState(state));
			if (getBlockEntity(pos) != null) entry.put("block_entity", getBlockEntity(pos).saveWithFullMetadata(registryAccess()));
			list.add(entry);
		});

		tag.putLong("Time", gameTime);
		tag.put("blocks", list);

		NbtIo.write(tag, file);
		dataStorage.save();
	}

	public void close() { blockEntities.values().forEach(BlockEntity::onChunkUnloaded); }
}
