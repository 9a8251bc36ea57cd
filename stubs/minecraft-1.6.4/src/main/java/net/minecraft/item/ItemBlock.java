// Stand-in for Minecraft 1.6.4's ItemBlock.
package net.minecraft.item;

public class ItemBlock extends Item
{
	public final int field_77885_a;

	public ItemBlock(int id)
	{
		super(id);
		field_77885_a = id + 256;
	}
}
