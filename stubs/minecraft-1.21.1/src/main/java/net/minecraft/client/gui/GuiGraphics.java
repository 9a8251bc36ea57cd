// Stand-in for Minecraft 1.21.1's GuiGraphics.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics
{
	public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight)
	{
		// Only prints a line, where Minecraft draws the texture region.
		System.out.println("[draw] " + texture + " at " + x + "," + y + " size " + width + "x" + height);
	}
}
