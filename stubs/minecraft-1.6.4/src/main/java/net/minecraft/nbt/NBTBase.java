// Stand-in for Minecraft 1.6.4's NBTBase and its short, int and string tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public class NBTBase
{
	final byte id;
	String name;
	Object value;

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

	/**
	 * Only short, int, string and compound tags (IDs 2, 3, 8, 10) can be read, and any other ID
	 * throws IOException, whereas Minecraft reads every tag type.
	 */
	static NBTBase read(byte id, String name, DataInput in) throws IOException
	{
		switch (id)
		{
			case 2: return new NBTBase(id, name, in.readShort());
			case 3: return new NBTBase(id, name, in.readInt());
			case 8: return new NBTBase(id, name, in.readUTF());
			case 10:
				NBTTagCompound compound = new NBTTagCompound(name);
				for (byte child = in.readByte(); child != 0; child = in.readByte())
				{
					String childName = in.readUTF();
					compound.map().put(childName, read(child, childName, in));
				}
				return compound;
			default: throw new IOException("Unknown tag id " + id);
		}
	}

	void write(DataOutput out) throws IOException
	{
		switch (id)
		{
			case 2: out.writeShort((Short)value); break;
			case 3: out.writeInt((Integer)value); break;
			case 8: out.writeUTF((String)value); break;
			case 10:
				for (NBTBase tag : ((NBTTagCompound)this).map().values())
				{
					out.writeByte(tag.id);
					out.writeUTF(tag.func_74740_e());
					tag.write(out);
				}
				out.writeByte(0);
				break;
		}
	}

	public NBTBase func_74737_b()
	{
		return new NBTBase(id, name, value);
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
