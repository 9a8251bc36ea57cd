// Stand-in for dallelin.core's IColored.
package dallelin.core.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;

public interface IColored
{
	int getColorFor(Data data, int index);

	final class Data
	{
		public final ItemStack stack;
		public final BlockAndTintGetter world;
		public final BlockPos pos;

		public Data(ItemStack stack)
		{
			this(stack, null, null);
		}

		public Data(BlockAndTintGetter world, BlockPos pos)
		{
			this(null, world, pos);
		}

		private Data(ItemStack stack, BlockAndTintGetter world, BlockPos pos)
		{
			this.stack = stack;
			this.world = world;
			this.pos = pos;
		}
	}
}
