// Stand-in for the maker's library dallelin.core: scaled texture drawing for HUD elements.
package dallelin.core.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class GuiHelper
{
	/**
	 * Draws the (u, v, width, height) region of a textureWidth x textureHeight texture at (x, y),
	 * sized by scale (e.g. 16x16 at 0.5 fills 8x8).
	 */
	public static void drawTextureScaled(GuiGraphics graphics, int x, int y, int u, int v, int width, int height, double scale, int textureWidth, int textureHeight, ResourceLocation texture)
	{
		graphics.blit(texture, x, y, (int) Math.round(width * scale), (int) Math.round(height * scale), u, v, width, height, textureWidth, textureHeight);
	}
}
