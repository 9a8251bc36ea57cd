// Stand-in for Minecraft 1.21.1's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder
{
	/**
	 * This stub uses fixed limits, while Minecraft checks against the border's current, changeable
	 * bounds.
	 */
	public boolean isWithinBounds(BlockPos pos) { return Math.abs(pos.getX() + 0.5) < 2.9999984E7 && Math.abs(pos.getZ() + 0.5) < 2.9999984E7; }
}
