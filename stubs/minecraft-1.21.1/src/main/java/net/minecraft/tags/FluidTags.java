// Stand-in for Minecraft 1.21.1's FluidTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags
{
	public static final TagKey<Fluid> LAVA = TagKey.create(Registries.FLUID, ResourceLocation.parse("lava"));
}
