// Stand-in for Forge 9.10's config Property: one typed value of a config file.
package net.minecraftforge.common;

public class Property
{
	final char type;
	String value;

	Property(char type, String value)
	{
		this.type = type;
		this.value = value;
	}

	public int getInt()
	{
		return getInt(-1);
	}

	// The value as a number, or the given default when it is not one
	public int getInt(int defaultValue)
	{
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}
}
