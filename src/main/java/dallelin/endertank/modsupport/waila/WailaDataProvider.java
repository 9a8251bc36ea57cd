/*
 * Adds ender tank details to the Waila tooltip body. callbackRegister adds a config toggle and
 * registers the shared INSTANCE for the tank block's id. getWailaBody then reads fluid, amount and
 * capacity from the accessor's NBT data and appends a fill line (or an empty message) and an owner
 * line. The head and tail hooks return the tip unchanged.
 */
package dallelin.endertank.modsupport.waila;

import java.util.List;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaRegistrar;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import dallelin.common.Localization;
import dallelin.endertank.TileEntityEnderTank;
import dallelin.endertank.Values;

public class WailaDataProvider implements IWailaDataProvider
{
	public static WailaDataProvider INSTANCE = new WailaDataProvider();

	@Override
	public ItemStack getWailaStack(IWailaDataAccessor accessor, IWailaConfigHandler config) { return null; }

	@Override
	public List<String> getWailaHead(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config) { return currenttip; }

	@Override
	public List<String> getWailaBody(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config)
	{
		// Any exception, such as a failing cast of the tile entity, silently stops the additions;
		// lines already added stay.
		if (config.getConfig("endertanks.showtankdata") && accessor.getBlock() == Values.blockEnderTank) try
		{
			NBTTagCompound data = accessor.getNBTData();
			String fluid = data.func_74779_i("liquid");
			int amount = data.func_74762_e("amount");

			if (fluid.equals("NONE") || amount < 1) currenttip.add(Localization.get("info.tank.empty.msg"));
			else
			{
				int cap = data.func_74762_e("capacity");
				// Integer division floors to thousands, so 2500 of 16000 shows as 2K/16K.
				currenttip.add((amount/1000) + "K/" + (cap/1000)+ "K " + Localization.get("info.tank.amount.msg") + " " + fluid);
			}

			String owner = ((TileEntityEnderTank)accessor.getTileEntity()).owner;
			// The owner value "all" marks a public tank.
			currenttip.add(owner.equals("all") ? Localization.get("info.tank.public.msg") : owner);
		}
		catch (Exception e) { }
		
		return currenttip;
	}

	@Override
	public List<String> getWailaTail(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config) { return currenttip; }

	public static void callbackRegister(IWailaRegistrar registrar)
	{
		// With no tank block, neither the option nor the provider is registered.
		if (Values.blockEnderTank != null)
		{
			registrar.addConfigRemote("EnderTanks", "endertanks.showtankdata", "Show Tank Data");
			registrar.registerBodyProvider(INSTANCE, Values.blockEnderTank.field_71990_ca);
		}
	}
}
