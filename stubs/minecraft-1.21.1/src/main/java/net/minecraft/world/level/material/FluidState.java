// Stand-in for Minecraft 1.21.1's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Fluid getType)
{
	public boolean isEmpty() { return getType == Fluids.EMPTY; }

	/**
	 * Here every non-empty fluid counts as a source, while in Minecraft flowing fluids do not.
	 */
	public boolean isSource() { return !isEmpty(); }

	public BlockState createLegacyBlock() { return getType.createLegacyBlock(this); }
}
