// Stand-in for Minecraft 1.21.1's number tags.
package net.minecraft.nbt;

public record NumericTag(Number getAsNumber) implements Tag
{
	/**
	 * Other numbers become int here; Minecraft keeps short, float and double tags.
	 */
	public static NumericTag valueOf(Number value) { return new NumericTag(value instanceof Long || value instanceof Byte ? value : value.intValue()); }

	public byte getId() { return getAsNumber instanceof Byte ? TAG_BYTE : getAsNumber instanceof Long ? TAG_LONG : TAG_INT; }

	public int getAsInt() { return getAsNumber.intValue(); }

	public long getAsLong() { return getAsNumber.longValue(); }

	public byte getAsByte() { return getAsNumber.byteValue(); }

	public Tag copy() { return this; }

	public String toString() { return SnbtPrinter.write(this, null); }
}
