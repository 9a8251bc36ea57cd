// Stand-in for dallelin.core's GuiHelper.
package dallelin.core.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class GuiHelper
{
	public static void drawTextureScaled(GuiGraphics graphics, int x, int y, int u, int v, int width, int height, double scale, int textureWidth, int textureHeight, ResourceLocation texture)
	{
		graphics.blit(texture, x, y, (int) Math.round(width * scale), (int) Math.round(height * scale), u, v, width, height, textureWidth, textureHeight);
	}
}
