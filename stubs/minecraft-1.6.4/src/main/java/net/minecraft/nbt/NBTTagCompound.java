// Stand-in for Minecraft 1.6.4's NBTTagCompound.
package net.minecraft.nbt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
	public NBTTagCompound()
	{
		this("");
	}

	public NBTTagCompound(String name)
	{
		// Keys iterate in insertion order here, unlike Minecraft's HashMap-backed compound.
		super((byte)10, name, new LinkedHashMap<String, NBTBase>());
	}

	@SuppressWarnings("unchecked")
	Map<String, NBTBase> map()
	{
		return (Map<String, NBTBase>)value;
	}

	private void set(String key, NBTBase tag)
	{
		tag.name = key;
		map().put(key, tag);
	}

	public void func_74778_a(String key, String value)
	{
		set(key, new NBTBase((byte)8, key, value));
	}

	public void func_74768_a(String key, int value)
	{
		set(key, new NBTBase((byte)3, key, value));
	}

	public void func_74777_a(String key, short value)
	{
		set(key, new NBTBase((byte)2, key, value));
	}

	public void func_74766_a(String key, NBTTagCompound value)
	{
		set(key, value);
	}

	public String func_74779_i(String key)
	{
		// Another tag type under the key throws ClassCastException here; Minecraft wraps it in a
		// crash report.
		return map().containsKey(key) ? (String)map().get(key).value : "";
	}

	public int func_74762_e(String key)
	{
		return map().containsKey(key) ? (Integer)map().get(key).value : 0;
	}

	public short func_74765_d(String key)
	{
		return map().containsKey(key) ? (Short)map().get(key).value : 0;
	}

	public NBTTagCompound func_74775_l(String key)
	{
		return map().containsKey(key) ? (NBTTagCompound)map().get(key) : new NBTTagCompound(key);
	}

	public boolean func_74764_b(String key)
	{
		return map().containsKey(key);
	}

	public Collection func_74758_c()
	{
		return map().values();
	}

	@Override
	public NBTTagCompound func_74737_b()
	{
		NBTTagCompound copy = new NBTTagCompound(name);
		for (Map.Entry<String, NBTBase> entry : map().entrySet()) copy.map().put(entry.getKey(), entry.getValue().func_74737_b());
		return copy;
	}
}
