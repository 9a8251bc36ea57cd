// Stand-in for FML's FMLEnvironment: the host sets the side.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment
{
	public static Dist dist = Dist.CLIENT;
}
