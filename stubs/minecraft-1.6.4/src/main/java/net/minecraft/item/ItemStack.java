// Stand-in for Minecraft 1.6.4's ItemStack.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
	public int field_77993_c;
	public int field_77994_a;
	public NBTTagCompound field_77990_d;

	public ItemStack(Block block)
	{
		this(block.field_71990_ca, 1);
	}

	public ItemStack(Item item)
	{
		this(item, 1);
	}

	public ItemStack(Item item, int size)
	{
		this(item.field_77779_bT, size);
	}

	private ItemStack(int id, int size)
	{
		field_77993_c = id;
		field_77994_a = size;
	}

	public Item func_77973_b()
	{
		return Item.field_77698_e[field_77993_c];
	}

	public boolean func_77942_o()
	{
		return field_77990_d != null;
	}

	/**
	 * Copies carry only ID, size and tag, since this stub has no damage value, unlike Minecraft's
	 * ItemStack.
	 */
	public ItemStack func_77946_l()
	{
		ItemStack copy = new ItemStack(field_77993_c, field_77994_a);
		if (field_77990_d != null) copy.field_77990_d = field_77990_d.func_74737_b();
		return copy;
	}
}
