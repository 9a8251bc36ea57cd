// Stand-in for Minecraft 1.6.4's Block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class Block
{
	public static final Block[] field_71973_m = new Block[4096];
	public static final Block field_72089_ap = new Block(49, Material.field_76246_e).func_71864_b("obsidian");

	public final int field_71990_ca;
	private String unlocalizedName;

	/**
	 * Unlike Minecraft, the material argument is ignored, and only the ID slot is claimed.
	 */
	public Block(int id, Material material)
	{
		if (field_71973_m[id] != null) throw new IllegalArgumentException("Slot " + id + " is already occupied");
		field_71990_ca = id;
		field_71973_m[id] = this;
	}

	public Block func_71864_b(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public String func_71917_a()
	{
		return "tile." + unlocalizedName;
	}

	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack)
	{}

	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}
}
