// Stand-in for Minecraft 1.21.1's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour
{
	protected final Properties properties;

	protected BlockBehaviour(Properties properties)
	{
		this.properties = properties;
	}

	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; }

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { }

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) { }

	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving)
	{
		if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
	}

	protected boolean hasAnalogOutputSignal(BlockState state) { return false; }

	protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) { return 0; }

	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

	protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

	public static class Properties
	{
		boolean replaceable;

		public static Properties of() { return new Properties(); }

		/**
		 * The destroy time and explosion resistance are ignored here, while Minecraft stores them
		 * on the properties.
		 */
		public Properties strength(float destroyTime, float explosionResistance) { return this; }

		/**
		 * This stub ignores noOcclusion, while Minecraft marks the block as not occluding.
		 */
		public Properties noOcclusion() { return this; }

		public Properties replaceable()
		{
			replaceable = true;
			return this;
		}
	}
}
