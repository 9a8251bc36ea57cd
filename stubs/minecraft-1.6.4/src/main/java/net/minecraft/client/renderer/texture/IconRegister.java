// Stand-in for Minecraft 1.6.4's IconRegister.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public interface IconRegister
{
	Icon func_94245_a(String name);
}
