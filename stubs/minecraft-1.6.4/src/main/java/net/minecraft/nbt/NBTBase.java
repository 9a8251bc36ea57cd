// Stand-in for Minecraft 1.6.4's NBTBase, which here holds every tag kind but the compound.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NBTBase
{
	final byte id;
	String name;
	Object value;
	byte listType;

	NBTBase(byte id, String name, Object value)
	{
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public String func_74740_e()
	{
		return name == null ? "" : name;
	}

	static NBTBase read(byte id, String name, DataInput in) throws IOException
	{
		switch (id)
		{
			case 1: return new NBTBase(id, name, in.readByte());
			case 2: return new NBTBase(id, name, in.readShort());
			case 3: return new NBTBase(id, name, in.readInt());
			case 4: return new NBTBase(id, name, in.readLong());
			case 5: return new NBTBase(id, name, in.readFloat());
			case 6: return new NBTBase(id, name, in.readDouble());
			case 7:
				byte[] bytes = new byte[in.readInt()];
				in.readFully(bytes);
				return new NBTBase(id, name, bytes);
			case 8: return new NBTBase(id, name, in.readUTF());
			case 9:
				byte type = in.readByte();
				int count = in.readInt();
				List<NBTBase> list = new ArrayList<NBTBase>();
				for (int i = 0; i < count; i++) list.add(read(type, null, in));
				NBTBase tag = new NBTBase(id, name, list);
				tag.listType = type;
				return tag;
			case 10:
				NBTTagCompound compound = new NBTTagCompound(name);
				for (byte child = in.readByte(); child != 0; child = in.readByte())
				{
					String childName = in.readUTF();
					compound.map().put(childName, read(child, childName, in));
				}
				return compound;
			case 11:
				int[] ints = new int[in.readInt()];
				for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
				return new NBTBase(id, name, ints);
			default: throw new IOException("Unknown tag id " + id);
		}
	}

	@SuppressWarnings("unchecked")
	void write(DataOutput out) throws IOException
	{
		switch (id)
		{
			case 1: out.writeByte((Byte)value); break;
			case 2: out.writeShort((Short)value); break;
			case 3: out.writeInt((Integer)value); break;
			case 4: out.writeLong((Long)value); break;
			case 5: out.writeFloat((Float)value); break;
			case 6: out.writeDouble((Double)value); break;
			case 7:
				out.writeInt(((byte[])value).length);
				out.write((byte[])value);
				break;
			case 8: out.writeUTF((String)value); break;
			case 9:
				List<NBTBase> list = (List<NBTBase>)value;
				out.writeByte(list.isEmpty() ? listType : list.get(0).id);
				out.writeInt(list.size());
				for (NBTBase tag : list) tag.write(out);
				break;
			case 10:
				for (NBTBase tag : ((NBTTagCompound)this).map().values())
				{
					out.writeByte(tag.id);
					out.writeUTF(tag.func_74740_e());
					tag.write(out);
				}
				out.writeByte(0);
				break;
			case 11:
				out.writeInt(((int[])value).length);
				for (int i : (int[])value) out.writeInt(i);
				break;
		}
	}

	@SuppressWarnings("unchecked")
	public NBTBase func_74737_b()
	{
		Object copy = value;
		if (value instanceof byte[]) copy = ((byte[])value).clone();
		else if (value instanceof int[]) copy = ((int[])value).clone();
		else if (value instanceof List)
		{
			List<NBTBase> list = new ArrayList<NBTBase>();
			for (NBTBase tag : (List<NBTBase>)value) list.add(tag.func_74737_b());
			copy = list;
		}
		NBTBase tag = new NBTBase(id, name, copy);
		tag.listType = listType;
		return tag;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof NBTBase)) return false;
		NBTBase tag = (NBTBase)other;
		return id == tag.id && Objects.equals(name, tag.name) && Arrays.deepEquals(new Object[] { value }, new Object[] { tag.value });
	}

	@Override
	public int hashCode()
	{
		return Arrays.deepHashCode(new Object[] { id, name, value });
	}
}
