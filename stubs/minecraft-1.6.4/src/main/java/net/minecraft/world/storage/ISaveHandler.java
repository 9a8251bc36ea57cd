// Stand-in for Minecraft 1.6.4's ISaveHandler.
package net.minecraft.world.storage;

public interface ISaveHandler
{
	String func_75760_g();
}
