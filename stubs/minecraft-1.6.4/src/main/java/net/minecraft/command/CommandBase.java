// Stand-in for Minecraft 1.6.4's CommandBase.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand
{
	public static List<String> func_71530_a(String[] args, String... options)
	{
		String last = args[args.length - 1];
		List<String> matches = new ArrayList<String>();
		for (String option : options) if (option.regionMatches(true, 0, last, 0, last.length())) matches.add(option);
		return matches;
	}
}
