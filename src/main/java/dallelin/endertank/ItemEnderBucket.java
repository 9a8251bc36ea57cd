/*
 * An item type that adds nothing to the base Item.
 */
package dallelin.endertank;

import net.minecraft.item.Item;

public class ItemEnderBucket extends Item
{
	public ItemEnderBucket(int id)
	{
		super(id);
	}
}
