// Stand-in for the maker's library dallelin.core: a colour packed in 16 bits (5 bits per channel).
package dallelin.core.common.rgb16;

import net.minecraft.world.item.DyeColor;

public record RGB16(short value)
{
	/**
	 * The colour of the named dye; an unknown name gives white.
	 */
	public RGB16(String dyeName)
	{
		this(RGB16Helper.fromRGB(DyeColor.byName(dyeName, DyeColor.WHITE).getTextureDiffuseColor()));
	}
}
