// Stand-in for Minecraft 1.21.1's Direction.
package net.minecraft.core;

public enum Direction
{
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int stepX, stepY, stepZ;

	Direction(int stepX, int stepY, int stepZ)
	{
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
	}

	public int getStepX() { return stepX; }

	public int getStepY() { return stepY; }

	public int getStepZ() { return stepZ; }

	public Axis getAxis() { return Axis.values()[stepX != 0 ? 0 : stepY != 0 ? 1 : 2]; }

	public AxisDirection getAxisDirection() { return stepX + stepY + stepZ > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }

	public Direction getOpposite() { return values()[ordinal() ^ 1]; }

	public static Direction getNearest(double x, double y, double z)
	{
		Direction nearest = NORTH;
		for (Direction d : values()) if (x * d.stepX + y * d.stepY + z * d.stepZ > x * nearest.stepX + y * nearest.stepY + z * nearest.stepZ) nearest = d;
		return nearest;
	}

	public enum Axis { X, Y, Z }

	public enum AxisDirection { POSITIVE, NEGATIVE }
}
