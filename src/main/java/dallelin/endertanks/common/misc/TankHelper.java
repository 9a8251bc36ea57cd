package dallelin.endertanks.common.misc;

import java.util.HashMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Finds the one EnderContainer of each owner and code. On the server they are kept in the
 * overworld's saved data, so they are saved and loaded with the world.
 */
public final class TankHelper
{
	private static final String DATA_NAME = "endertanks";
	/** Containers of a client without a server */
	private static final HashMap<String,EnderContainer> CLIENT = new HashMap<>();

	/**
	 * @param level Any level, or null for the running server's.
	 */
	public static EnderContainer getTank(Level level, String owner, String code)
	{
		MinecraftServer server = level != null ? level.getServer() : ServerLifecycleHooks.getCurrentServer();
		if (server == null) return CLIENT.computeIfAbsent(owner + "|" + code, key -> new EnderContainer(owner, code, () -> {}));

		TankData data = server.overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(TankData::new, TankData::load, null), DATA_NAME);
		return data.get(owner, code);
	}

	private static final class TankData extends SavedData
	{
		private final HashMap<String,EnderContainer> tanks = new HashMap<>();

		EnderContainer get(String owner, String code)
		{
			return tanks.computeIfAbsent(owner + "|" + code, key -> new EnderContainer(owner, code, this::setDirty));
		}

		static TankData load(CompoundTag nbt, HolderLookup.Provider provider)
		{
			TankData data = new TankData();
			ListTag list = nbt.getList("tanks", Tag.TAG_COMPOUND);

			for (int entry = 0; entry < list.size(); entry++)
			{
				CompoundTag tank = list.getCompound(entry);
				data.get(tank.getString("owner"), tank.getString("code")).load(tank, provider);
			}

			data.setDirty(false);
			return data;
		}

		@Override
		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider provider)
		{
			ListTag list = new ListTag();
			for (EnderContainer tank : tanks.values()) list.add(tank.save(provider));
			nbt.put("tanks", list);
			return nbt;
		}
	}
}
