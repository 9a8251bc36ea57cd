// Stand-in for Forge 9.10's ForgeDirection.
package net.minecraftforge.common;

public enum ForgeDirection
{
	DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN
}
