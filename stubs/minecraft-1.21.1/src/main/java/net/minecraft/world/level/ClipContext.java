// Stand-in for Minecraft 1.21.1's ClipContext.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 getFrom, Vec3 getTo, Block block, Fluid getFluid, Entity entity)
{
	public enum Block { OUTLINE }

	// Every fluid block here is a source.
	public enum Fluid { NONE, SOURCE_ONLY }
}
