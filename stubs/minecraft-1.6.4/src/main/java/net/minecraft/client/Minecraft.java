// Stand-in for Minecraft 1.6.4's Minecraft client.
package net.minecraft.client;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();

	public boolean singleplayer;

	public static Minecraft func_71410_x()
	{
		return INSTANCE;
	}

	public boolean func_71356_B()
	{
		return singleplayer;
	}
}
