// Stand-in for dallelin.core's RGB16.
package dallelin.core.common.rgb16;

import net.minecraft.world.item.DyeColor;

public record RGB16(short value)
{
	public RGB16(String dyeName)
	{
		this(RGB16Helper.fromRGB(DyeColor.byName(dyeName, DyeColor.WHITE).getTextureDiffuseColor()));
	}
}
