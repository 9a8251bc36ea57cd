// Stand-in for Jade's IElementHelper.
package snownee.jade.api.ui;

import net.minecraft.world.item.ItemStack;

public class IElementHelper
{
	public static IElementHelper get() { return new IElementHelper(); }

	/**
	 * A text label only; Jade draws the item.
	 */
	public IElement item(ItemStack stack, float scale) { return new IElement("item " + stack + " scale " + scale, null, null); }
}
