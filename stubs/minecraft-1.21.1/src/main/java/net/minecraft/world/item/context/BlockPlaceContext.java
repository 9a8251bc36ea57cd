// Stand-in for Minecraft 1.21.1's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext
{
	public BlockPlaceContext(UseOnContext context)
	{
		super(context.getPlayer(), context.getHand(), context.hitResult);
	}

	/**
	 * Replaceability here ignores the held item, which the game's check considers.
	 */
	public BlockPos getClickedPos() { return getLevel().getBlockState(super.getClickedPos()).canBeReplaced() ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace()); }

	public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
}
