// Stand-in for Minecraft 1.6.4's Packet132TileEntityData.
package net.minecraft.network.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class Packet132TileEntityData extends Packet
{
	public int field_73334_a;
	public int field_73332_b;
	public int field_73333_c;
	public int field_73330_d;
	public NBTTagCompound field_73331_e;

	public Packet132TileEntityData()
	{}

	public Packet132TileEntityData(int x, int y, int z, int action, NBTTagCompound tag)
	{
		field_73334_a = x;
		field_73332_b = y;
		field_73333_c = z;
		field_73330_d = action;
		field_73331_e = tag;
	}

	@Override
	public void func_73267_a(DataInput in) throws IOException
	{
		field_73334_a = in.readInt();
		field_73332_b = in.readShort();
		field_73333_c = in.readInt();
		field_73330_d = in.readByte();
		short length = in.readShort();
		field_73331_e = null;
		if (length >= 0)
		{
			byte[] bytes = new byte[length];
			in.readFully(bytes);
			field_73331_e = CompressedStreamTools.func_74796_a(new ByteArrayInputStream(bytes));
		}
	}

	@Override
	public void func_73273_a(DataOutput out) throws IOException
	{
		out.writeInt(field_73334_a);
		out.writeShort(field_73332_b);
		out.writeInt(field_73333_c);
		out.writeByte(field_73330_d);
		if (field_73331_e == null) out.writeShort(-1);
		else
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			CompressedStreamTools.func_74799_a(field_73331_e, bytes);
			out.writeShort(bytes.size());
			out.write(bytes.toByteArray());
		}
	}
}
