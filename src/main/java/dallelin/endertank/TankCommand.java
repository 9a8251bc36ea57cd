/*
 * Implements the "etank" chat command, which shows the registered fluid names and the distinct
 * "id:meta" keys of entries in Values.unresolved, and can drop or convert those entries.
 * func_71515_b checks the arguments with valid and then hands off to commandList or
 * commandResolve; both work on the static Values.unresolved list, and "resolve" also writes into
 * Values.tankStorage. When the arguments don't match a form, the sender gets the localized help
 * text instead.
 */
package dallelin.endertank;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatMessageComponent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import dallelin.common.Localization;

public class TankCommand implements ICommand
{
	@Override
	public String func_71517_b()
	{
		return "etank";
	}
	
	@Override
	public String func_71518_a(ICommandSender sender)
	{
		return Localization.get("command.etank.help.msg");
	}
	
	@Override
	public List func_71514_a()
	{
		return null;
	}
	
	@Override
	public void func_71515_b(ICommandSender sender, String[] args)
	{
		// Wrong argument shapes, including no arguments at all, send the help text back and stop,
		// so the branches below can index args without checks.
		if (!valid(args))
		{
			sender.func_70006_a(ChatMessageComponent.func_111066_d(func_71518_a(sender)));
			return;
		}
		if (args[0].equals("list")) commandList(sender);
		else if (args[0].equals("delete")) commandResolve(sender,args[1],null);
		else if (args[0].equals("resolve")) commandResolve(sender,args[1],args[2]);
	}
	
	private boolean valid(String[] args)
	{
		try
		{
			// Each subcommand must come with exactly its own argument count: "list" alone, "delete
			// id", or "resolve id fluid".
			if (args[0].equals("list") && args.length == 1) return true;
			else if (args[0].equals("delete") && args.length == 2) return true;
			else if (args[0].equals("resolve") && args.length == 3) return true;
			else return false;
		}
		catch (Exception e)
		{
			// An empty or null args array throws when args[0] is read; that case ends up here as
			// invalid.
			return false;
		}
	}
	
	private void commandList(ICommandSender sender)
	{
		Set<String> fluid=FluidRegistry.getRegisteredFluids().keySet();
		String nameList = "";
		for (String name : fluid) nameList += name + ", ";
		// Each name adds ", ", so the last two characters are cut off; for example "water, lava, "
		// becomes "water, lava".
		nameList = nameList.substring(0, nameList.length()-2);
		String valueList = "";
		if (Values.unresolved.isEmpty()) valueList = "NONE :)";
		else
		{
			List<String> values = new ArrayList<String>();
			for (EnderTanks.OldData data : Values.unresolved)
			{
				String valueID = data.id+":"+data.meta;
				// Several entries can share an id and meta, so each key is listed only once; two
				// entries with key 5:0 give a single "5:0".
				if (!values.contains(valueID)) values.add(valueID);
			}
			for (String name : values) valueList += name + ", ";
			valueList = valueList.substring(0, valueList.length()-2);
		}
		sender.func_70006_a(ChatMessageComponent.func_111066_d("\u00A76"+Localization.get("command.etank.list.names.msg")));
		sender.func_70006_a(ChatMessageComponent.func_111066_d(nameList));
		sender.func_70006_a(ChatMessageComponent.func_111066_d("\u00A76"+Localization.get("command.etank.list.values.msg")));
		sender.func_70006_a(ChatMessageComponent.func_111066_d(valueList));
	}
	
	private void commandResolve(ICommandSender sender, String id, String fluidName)
	{
		// Matches are gathered and taken out after the loop, because removing from
		// Values.unresolved while iterating it would make the for-each loop throw.
		List<EnderTanks.OldData> remove = new ArrayList<EnderTanks.OldData>();
		FluidStack fluidStack = null;
		// A null or blank fluid name, as "delete" passes, leaves fluidStack null, so the matching
		// entries are only dropped and nothing is stored.
		if ((fluidName != null) && !(fluidName.trim().equals("")))
		{
			Fluid fluid = FluidRegistry.getFluid(fluidName);
			if (fluid==null)
			{
				sender.func_70006_a(ChatMessageComponent.func_111066_d(fluidName+" "+Localization.get("command.etank.invalid.msg")));
				return;
			}
			// The zero amount is only a template; each match gets its own copy holding that
			// entry's amount.
			fluidStack = new FluidStack(fluid, 0);
		}
		for (EnderTanks.OldData data : Values.unresolved)
		{
			String valueID = data.id+":"+data.meta;
			// The id argument must match the "id:meta" text exactly; for example "3:2" matches id
			// 3 with meta 2 and no other.
			if (valueID.equals(id))
			{
				if (fluidStack != null)
				{
					if ((fluidName == null) || fluidName.equals("")) continue;
					FluidStack tankFluid = fluidStack.copy();
					tankFluid.amount = data.amount;
					// The stored stack is keyed by the entry's tank string and takes the place of
					// anything already under that key.
					Values.tankStorage.put(data.tank, tankFluid);
				}
				remove.add(data);
			}
		}
		for (EnderTanks.OldData data : remove) Values.unresolved.remove(data);
	}

	@Override
	public boolean func_71519_b(ICommandSender sender)
	{
		// A player passes when field_71075_bZ.field_75098_d is set or when EnderTanks.proxy.isSP()
		// is true; any sender that is not a player always passes.
		if (sender instanceof EntityPlayerMP) return ((EntityPlayerMP)sender).field_71075_bZ.field_75098_d || EnderTanks.proxy.isSP();
		return true;
	}

	@Override
	public List func_71516_a(ICommandSender sender, String[] args)
	{
		if (args.length==1)
		{
			// Completion is offered only for the first argument and draws on the three subcommand
			// words; later arguments get null.
			return CommandBase.func_71530_a(args, new String[] {"list","delete","resolve"});
		}
		return null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index)
	{
		return false;
	}

	@Override
	public int compareTo(Object other)
	{
		return 0;
	}
}
