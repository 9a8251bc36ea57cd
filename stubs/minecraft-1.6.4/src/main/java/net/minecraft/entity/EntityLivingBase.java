// Stand-in for Minecraft 1.6.4's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase
{
	public World field_70170_p;

	protected EntityLivingBase(World world)
	{
		field_70170_p = world;
	}
}
