// Stand-in for dallelin.core's RGB16Helper.
package dallelin.core.common.rgb16;

import net.minecraft.world.item.DyeColor;

public final class RGB16Helper
{
	public static short fromRGB(int rgb)
	{
		return (short) ((((rgb >> 19) & 31) << 10) | (((rgb >> 11) & 31) << 5) | ((rgb >> 3) & 31));
	}

	public static int toRGB(short rgb16)
	{
		int r = (rgb16 >> 10) & 31, g = (rgb16 >> 5) & 31, b = rgb16 & 31;
		return ((r << 3 | r >> 2) << 16) | ((g << 3 | g >> 2) << 8) | (b << 3 | b >> 2);
	}

	public static int getSimpleColor(short rgbIndex)
	{
		int rgb = toRGB(rgbIndex);
		int best = 0;
		long bestDistance = Long.MAX_VALUE;

		for (DyeColor dye : DyeColor.values())
		{
			int other = dye.getTextureDiffuseColor();
			long dr = ((rgb >> 16) & 255) - ((other >> 16) & 255);
			long dg = ((rgb >> 8) & 255) - ((other >> 8) & 255);
			long db = (rgb & 255) - (other & 255);
			long distance = dr * dr + dg * dg + db * db;

			if (distance < bestDistance)
			{
				bestDistance = distance;
				best = dye.getId();
			}
		}

		return best;
	}
}
