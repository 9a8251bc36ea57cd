package dallelin.endertank;

import java.io.File;

import net.minecraft.world.World;

/**
 * Server side: worlds are saved in folders beside the server.
 */
public class ProxyCommon
{
	public void registerRenderInformation()
	{}

	public String getSaveDir(World world, String minecraftDir)
	{
		return minecraftDir + File.separator + world.func_72860_G().func_75760_g();
	}

	public boolean isSP()
	{
		return false;
	}
}
