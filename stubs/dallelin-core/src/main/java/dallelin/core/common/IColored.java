// Stand-in for the maker's library dallelin.core: a block or item that tints its model layers.
package dallelin.core.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IColored
{
	/**
	 * The 0xRRGGBB tint of the model layer with this tint index.
	 */
	int getColorFor(Data data, int index);

	/**
	 * What is tinted: an item stack, or a block state at a position; the other fields are null.
	 */
	final class Data
	{
		public final ItemStack stack;
		public final BlockState state;
		public final BlockAndTintGetter world;
		public final BlockPos pos;

		public Data(ItemStack stack)
		{
			this(stack, null, null, null);
		}

		public Data(BlockState state, BlockAndTintGetter world, BlockPos pos)
		{
			this(null, state, world, pos);
		}

		private Data(ItemStack stack, BlockState state, BlockAndTintGetter world, BlockPos pos)
		{
			this.stack = stack;
			this.state = state;
			this.world = world;
			this.pos = pos;
		}
	}
}
