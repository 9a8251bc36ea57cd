// Stand-in for Minecraft 1.21.1's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Blocks
{
	public static final Block AIR = register("air", liquid(Fluids.EMPTY));
	public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of()));
	public static final Block WATER = register("water", liquid(Fluids.WATER));
	public static final Block LAVA = register("lava", liquid(Fluids.LAVA));
	/**
	 * A plain cauldron here, whereas the game's CauldronBlock also fills from rain and dripstone.
	 */
	public static final Block CAULDRON = register("cauldron", cauldron());
	public static final Block WATER_CAULDRON = register("water_cauldron", new LayeredCauldronBlock(Properties.of()));
	/**
	 * Built like the empty cauldron here, while the game's lava cauldron burns entities inside and
	 * gives comparators a full signal.
	 */
	public static final Block LAVA_CAULDRON = register("lava_cauldron", cauldron());

	public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of())
	{
		protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
	});

	// Air and the fluid source blocks (fluids do not flow here): no shape, replaceable.
	private static Block liquid(Fluid fluid)
	{
		return new Block(Properties.of().replaceable())
		{
			protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.empty(); }

			protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
		};
	}

	private static Block cauldron()
	{
		return new AbstractCauldronBlock(Properties.of())
		{
		};
	}

	private static Block register(String name, Block block) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(name), block); }
}
