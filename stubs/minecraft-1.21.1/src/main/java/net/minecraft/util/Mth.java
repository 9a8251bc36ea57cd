// Stand-in for Minecraft 1.21.1's Mth.
package net.minecraft.util;

public final class Mth
{
	public static float sqrt(float value) { return (float) Math.sqrt(value); }

	public static int floor(double value) { return (int) Math.floor(value); }

	public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
