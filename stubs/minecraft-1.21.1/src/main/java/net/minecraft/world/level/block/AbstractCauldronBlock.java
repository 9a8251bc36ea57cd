// Stand-in for Minecraft 1.21.1's AbstractCauldronBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractCauldronBlock extends Block
{
	protected AbstractCauldronBlock(Properties properties)
	{
		super(properties);
	}

	public abstract boolean isFull(BlockState state);
}
