/*
 * Registers Thaumcraft aspect tags for the ender tank block and ender bucket, skipping any null
 * one; both start from one shared base list.
 */
package dallelin.endertank.modsupport.thaumcraft;

import dallelin.endertank.Values;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class Thaumcraft_Active
{
	public static void init()
	{
		AspectList tags = new AspectList();

		tags.add(Aspect.ELDRITCH, 5);
		tags.add(Aspect.VOID, 5);
		tags.add(Aspect.EXCHANGE, 3);
		tags.add(Aspect.CLOTH, 1);
		tags.add(Aspect.METAL, 1);

		// Copying keeps MECHANISM off the base list that the bucket line then reuses.
		if (Values.blockEnderTank != null) ThaumcraftApi.registerObjectTag(Values.blockEnderTank.field_71990_ca, -1, tags.copy().add(Aspect.MECHANISM, 3));
		if (Values.itemEnderBucket != null) ThaumcraftApi.registerObjectTag(Values.itemEnderBucket.field_77779_bT, -1, tags.add(Aspect.TOOL, 3));
	}
}
