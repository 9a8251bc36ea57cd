// Stand-in for Minecraft 1.21.1 + NeoForge 21.1's Fluid.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluid
{
	private final FluidType fluidType;
	private final Supplier<Item> bucket;
	private final Supplier<BlockState> block;

	// The bucket and block are looked up when asked for, as they register after the fluids.
	public Fluid(FluidType fluidType, Supplier<Item> bucket, Supplier<BlockState> block)
	{
		this.fluidType = fluidType;
		this.bucket = bucket;
		this.block = block;
	}

	public FluidType getFluidType() { return fluidType; }

	public Item getBucket() { return bucket.get(); }

	public FluidState defaultFluidState() { return new FluidState(this); }

	protected BlockState createLegacyBlock(FluidState state) { return block.get(); }

	public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.getTag(tag).contains(this); }
}
