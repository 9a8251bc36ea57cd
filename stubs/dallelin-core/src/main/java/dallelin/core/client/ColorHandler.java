// Stand-in for dallelin.core's ColorHandler.
package dallelin.core.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import dallelin.core.common.IColored;

@OnlyIn(Dist.CLIENT)
public final class ColorHandler
{
	public static final class BlockColor implements net.minecraft.client.color.block.BlockColor
	{
		public static final BlockColor INSTANCE = new BlockColor();

		@Override
		public int getColor(BlockState state, BlockAndTintGetter world, BlockPos pos, int tintIndex)
		{
			return state.getBlock() instanceof IColored colored ? colored.getColorFor(new IColored.Data(world, pos), tintIndex) : -1;
		}
	}

	public static final class ItemColor implements net.minecraft.client.color.item.ItemColor
	{
		public static final ItemColor INSTANCE = new ItemColor();

		@Override
		public int getColor(ItemStack stack, int tintIndex)
		{
			return stack.getItem() instanceof IColored colored ? 0xFF000000 | colored.getColorFor(new IColored.Data(stack), tintIndex) : -1;
		}
	}
}
