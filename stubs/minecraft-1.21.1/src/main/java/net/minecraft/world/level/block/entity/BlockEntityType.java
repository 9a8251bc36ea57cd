// Stand-in for Minecraft 1.21.1's BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntityType<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks)
{
	public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

	public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

	public interface BlockEntitySupplier<T extends BlockEntity>
	{
		T create(BlockPos pos, BlockState state);
	}

	public record Builder<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks)
	{
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { return new Builder<>(factory, Set.of(validBlocks)); }

		/**
		 * This stub ignores the data type, while Minecraft keeps it on the built type.
		 */
		public BlockEntityType<T> build(Type<?> dataType) { return new BlockEntityType<>(factory, validBlocks); }
	}
}
