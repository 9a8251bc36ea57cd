// Stand-in for NeoForge 21.1's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C>
{
	private final Class<T> typeClass;
	final Map<Block, List<Provider<T, C>>> providers = new HashMap<>();

	private BlockCapability(Class<T> typeClass)
	{
		this.typeClass = typeClass;
	}

	/**
	 * The name is ignored and each call makes a new capability here; NeoForge keeps one instance
	 * per name and type.
	 */
	public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) { return new BlockCapability<>(typeClass); }

	public Class<T> typeClass() { return typeClass; }

	public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context)
	{
		for (Provider<T, C> provider : providers.getOrDefault(state.getBlock(), new ArrayList<>()))
		{
			T found = provider.getCapability(level, pos, state, blockEntity, context);
			if (found != null) return found;
		}

		return null;
	}

	interface Provider<T, C>
	{
		T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context);
	}
}
