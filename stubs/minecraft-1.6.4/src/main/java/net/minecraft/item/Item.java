// Stand-in for Minecraft 1.6.4's Item.
package net.minecraft.item;

public class Item
{
	public static final Item[] field_77698_e = new Item[32000];
	public static final Item field_77702_n = new Item(8).func_77655_b("diamond");
	/**
	 * Plain items here, unlike Minecraft's bucket, ender pearl and cauldron subclasses.
	 */
	public static final Item field_77788_aw = new Item(69).func_77655_b("bucket");
	public static final Item field_77730_bn = new Item(112).func_77655_b("enderPearl");
	public static final Item field_77721_bz = new Item(124).func_77655_b("cauldron");

	public final int field_77779_bT;
	private String unlocalizedName;

	public Item(int id)
	{
		field_77779_bT = 256 + id;
		if (field_77698_e[field_77779_bT] != null) System.out.println("CONFLICT @ " + id);
		field_77698_e[field_77779_bT] = this;
	}

	public Item func_77655_b(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public String func_77658_a()
	{
		return "item." + unlocalizedName;
	}
}
