// Stand-in for Minecraft 1.6.4's CompressedStreamTools.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
	public static NBTTagCompound func_74796_a(InputStream stream) throws IOException
	{
		try (DataInputStream in = new DataInputStream(new GZIPInputStream(stream)))
		{
			if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
			return (NBTTagCompound)NBTBase.read((byte)10, in.readUTF(), in);
		}
	}

	public static void func_74799_a(NBTTagCompound tag, OutputStream stream) throws IOException
	{
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(stream)))
		{
			out.writeByte(10);
			out.writeUTF(tag.func_74740_e());
			tag.write(out);
		}
	}
}
