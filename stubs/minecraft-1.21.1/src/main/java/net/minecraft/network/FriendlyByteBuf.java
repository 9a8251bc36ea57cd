// Stand-in for Minecraft 1.21.1's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;

public class FriendlyByteBuf
{
	private byte[] data = new byte[64];
	private int writerIndex, readerIndex;

	public FriendlyByteBuf writeByte(int value)
	{
		if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
		data[writerIndex++] = (byte) value;
		return this;
	}

	/**
	 * Reads past writerIndex until the array ends; Netty throws there instead.
	 */
	public byte readByte() { return data[readerIndex++]; }

	public FriendlyByteBuf writeVarInt(int value)
	{
		for (; (value & ~0x7F) != 0; value >>>= 7) writeByte((value & 0x7F) | 0x80);
		return writeByte(value);
	}

	public int readVarInt()
	{
		int value = 0;
		byte b;
		int shift = 0;

		do
		{
			b = readByte();
			value |= (b & 0x7F) << shift;
			shift += 7;
		}
		while ((b & 0x80) != 0);

		return value;
	}

	public FriendlyByteBuf writeUtf(String text)
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		for (byte b : bytes) writeByte(b);
		return this;
	}

	public String readUtf()
	{
		byte[] bytes = new byte[readVarInt()];
		for (int index = 0; index < bytes.length; index++) bytes[index] = readByte();
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * Sends SNBT text, empty for null; Minecraft writes binary NBT.
	 */
	public FriendlyByteBuf writeNbt(CompoundTag tag) { return writeUtf(tag == null ? "" : tag.toString()); }

	public CompoundTag readNbt()
	{
		String text = readUtf();
		return text.isEmpty() ? null : TagParser.parseTag(text);
	}
}
