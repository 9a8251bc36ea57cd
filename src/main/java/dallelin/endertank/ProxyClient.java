/*
 * Client override of the proxy: the save path gains a saves folder between the game directory and
 * the world folder name, and single player comes from the running client.
 */
package dallelin.endertank;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

/**
 * Client side: single player worlds are saved under saves/.
 */
public class ProxyClient extends ProxyCommon
{
	@Override
	public String getSaveDir(World world, String minecraftDir)
	{
		return minecraftDir + File.separator + "saves" + File.separator + world.func_72860_G().func_75760_g();
	}

	@Override
	public boolean isSP()
	{
		return Minecraft.func_71410_x().func_71356_B();
	}
}
