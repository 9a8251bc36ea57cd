// Stand-in for Forge 9.10's Fluid.
package net.minecraftforge.fluids;

public class Fluid
{
	private final String name;
	private int blockID = -1;

	public Fluid(String name)
	{
		this.name = name;
	}

	public Fluid setBlockID(int blockID)
	{
		this.blockID = blockID;
		return this;
	}

	public int getBlockID()
	{
		return blockID;
	}

	public String getName()
	{
		return name;
	}

	// No language table is loaded, so the name shows as its untranslated key
	public String getLocalizedName()
	{
		return "fluid." + name;
	}
}
