// Stand-in for Minecraft 1.21.1's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item
{
	private final Block block;

	public BlockItem(Block block, Item.Properties properties)
	{
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public String getDescriptionId() { return block.getDescriptionId(); }

	public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

	/**
	 * Unlike Minecraft, plays no placement sound, sends no game event and never checks that the
	 * state can survive or is unobstructed.
	 */
	public InteractionResult place(BlockPlaceContext context)
	{
		BlockState state = context.canPlace() ? block.getStateForPlacement(context) : null;
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		ItemStack stack = context.getItemInHand();
		if (state == null || !level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;

		BlockEntity blockEntity = level.getBlockEntity(pos);

		if (blockEntity != null)
		{
			blockEntity.applyComponentsFromItemStack(stack);
			blockEntity.setChanged();
		}

		block.setPlacedBy(level, pos, state, context.getPlayer(), stack);
		stack.consume(1, context.getPlayer());
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
