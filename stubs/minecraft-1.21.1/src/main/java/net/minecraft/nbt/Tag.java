// Stand-in for Minecraft 1.21.1's Tag.
package net.minecraft.nbt;

public interface Tag
{
	byte TAG_END = 0;
	byte TAG_BYTE = 1;
	byte TAG_INT = 3;
	byte TAG_LONG = 4;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;
	int TAG_ANY_NUMERIC = 99;

	byte getId();

	Tag copy();

	default String getAsString() { return toString(); }
}
