package dallelin.endertank;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The tank block. Its tile is made from tankTile, which BC_Active replaces with the BuildCraft
 * subclass when BuildCraft is present.
 */
public class BlockEnderTank extends BlockContainer
{
	public static Class<? extends TileEntityEnderTank> tankTile = TileEntityEnderTank.class;

	public BlockEnderTank(int id)
	{
		super(id, Material.field_76243_f);
	}

	@Override
	public TileEntity func_72274_a(World world)
	{
		try
		{
			return tankTile.newInstance();
		}
		catch (Exception e)
		{
			return new TileEntityEnderTank();
		}
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack)
	{
		// A tank item carrying code and owner places a tank of that pair.
		TileEntity tile = world.func_72796_p(x, y, z);
		if (tile instanceof TileEntityEnderTank && stack.func_77942_o())
		{
			NBTTagCompound tag = stack.field_77990_d;
			if (tag.func_74764_b("code")) ((TileEntityEnderTank)tile).code = tag.func_74779_i("code");
			if (tag.func_74764_b("owner")) ((TileEntityEnderTank)tile).owner = tag.func_74779_i("owner");
		}
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		// The personal item makes a public tank its user's own.
		ItemStack held = player.func_71045_bC();
		TileEntity tile = world.func_72796_p(x, y, z);
		if (held == null || held.func_77973_b() != Values.itemPersonal || !(tile instanceof TileEntityEnderTank)) return false;

		TileEntityEnderTank tank = (TileEntityEnderTank)tile;
		if (!tank.owner.equals("all")) return false;

		tank.owner = player.func_70005_c_();
		if (!player.field_71075_bZ.field_75098_d) held.field_77994_a--;
		world.func_72902_n(x, y, z);
		return true;
	}
}
