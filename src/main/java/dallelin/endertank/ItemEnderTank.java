package dallelin.endertank;

import net.minecraft.item.ItemBlock;

/**
 * Item form of the tank block; a stack's code and owner tags pass to the tank it places.
 */
public class ItemEnderTank extends ItemBlock
{
	public ItemEnderTank(int id)
	{
		super(id);
	}
}
