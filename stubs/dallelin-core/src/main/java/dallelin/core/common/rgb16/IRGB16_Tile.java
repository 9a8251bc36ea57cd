// Stand-in for the maker's library dallelin.core: a tile whose parts a colour tool can read and paint.
package dallelin.core.common.rgb16;

import net.minecraft.world.entity.player.Player;

public interface IRGB16_Tile
{
	/**
	 * The colour of the part the player looks at, or null when there is none.
	 */
	RGB16 getRGB16(Player player);

	/**
	 * Paints the part the player looks at; true when something changed.
	 */
	boolean setRGB16(short rgbIndex, Player player);
}
