// Stand-in for dallelin.core's IColored.
package dallelin.core.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IColored
{
	int getColorFor(Data data, int index);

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
