// Stand-in for Minecraft 1.6.4's PlayerCapabilities.
package net.minecraft.entity.player;

public class PlayerCapabilities
{
	public boolean field_75098_d;
}
