// Stand-in for Minecraft 1.21.1's BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ)
{
	public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public BlockPos relative(Direction direction) { return new BlockPos(getX + direction.getStepX(), getY + direction.getStepY(), getZ + direction.getStepZ()); }

	/**
	 * Plain x, y, z text, where Minecraft prints BlockPos{x=..., y=..., z=...}.
	 */
	public String toString() { return getX + ", " + getY + ", " + getZ; }
}
