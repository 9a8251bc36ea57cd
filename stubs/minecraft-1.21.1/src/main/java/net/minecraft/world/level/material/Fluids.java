// Stand-in for Minecraft 1.21.1 + NeoForge 21.1's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids
{
	public static final Fluid EMPTY = register("empty", new Fluid(new FluidType("block.minecraft.air", null, null), () -> Items.AIR, () -> Blocks.AIR.defaultBlockState()));
	public static final Fluid WATER = register("water", new Fluid(new FluidType("block.minecraft.water", SoundEvents.BUCKET_FILL, SoundEvents.BUCKET_EMPTY), () -> Items.WATER_BUCKET, () -> Blocks.WATER.defaultBlockState()));
	public static final Fluid LAVA = register("lava", new Fluid(new FluidType("block.minecraft.lava", SoundEvents.BUCKET_FILL_LAVA, SoundEvents.BUCKET_EMPTY_LAVA), () -> Items.LAVA_BUCKET, () -> Blocks.LAVA.defaultBlockState()));

	static
	{
		// Only lava gets a tag here, while Minecraft fills its fluid tags, water included, from
		// data packs.
		BuiltInRegistries.FLUID.getTag(FluidTags.LAVA).add(LAVA);
	}

	private static Fluid register(String name, Fluid fluid) { return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.parse(name), fluid); }
}
