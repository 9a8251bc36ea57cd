// Stand-in for Minecraft 1.21.1's StringTag.
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag
{
	public static StringTag valueOf(String value) { return new StringTag(value); }

	public byte getId() { return TAG_STRING; }

	public Tag copy() { return this; }

	public String toString() { return SnbtPrinter.write(this, null); }
}
