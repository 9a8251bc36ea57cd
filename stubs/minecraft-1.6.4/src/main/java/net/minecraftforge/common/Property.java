// Stand-in for Forge 9.10's config Property.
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
