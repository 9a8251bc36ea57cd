// Stand-in for Minecraft 1.6.4's TileEntity.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.World;

public class TileEntity
{
	public static final Map<String, Class<? extends TileEntity>> field_70326_a = new HashMap<String, Class<? extends TileEntity>>();
	private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<Class<? extends TileEntity>, String>();

	public World field_70331_k;
	public int field_70329_l;
	public int field_70330_m;
	public int field_70327_n;

	public static void func_70306_a(Class<? extends TileEntity> type, String name)
	{
		if (field_70326_a.containsKey(name)) throw new IllegalArgumentException("Duplicate id: " + name);
		field_70326_a.put(name, type);
		classToName.put(type, name);
	}

	public void func_70307_a(NBTTagCompound tag)
	{
		field_70329_l = tag.func_74762_e("x");
		field_70330_m = tag.func_74762_e("y");
		field_70327_n = tag.func_74762_e("z");
	}

	public void func_70310_b(NBTTagCompound tag)
	{
		String name = classToName.get(getClass());
		if (name == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		tag.func_74778_a("id", name);
		tag.func_74768_a("x", field_70329_l);
		tag.func_74768_a("y", field_70330_m);
		tag.func_74768_a("z", field_70327_n);
	}

	public Packet func_70319_e()
	{
		return null;
	}

	public void onDataPacket(INetworkManager net, Packet132TileEntityData packet)
	{}

	public static TileEntity func_70317_c(NBTTagCompound tag)
	{
		Class<? extends TileEntity> type = field_70326_a.get(tag.func_74779_i("id"));
		if (type == null)
		{
			System.out.println("Skipping TileEntity with id " + tag.func_74779_i("id"));
			return null;
		}
		try
		{
			TileEntity tile = type.getDeclaredConstructor().newInstance();
			tile.func_70307_a(tag);
			return tile;
		}
		catch (ReflectiveOperationException e)
		{
			// A failed construction throws here, whereas Minecraft logs the error and returns
			// null, as it does for an unknown ID.
			throw new RuntimeException(e);
		}
	}
}
