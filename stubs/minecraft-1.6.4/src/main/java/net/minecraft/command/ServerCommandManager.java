// Stand-in for Minecraft 1.6.4's ServerCommandManager.
package net.minecraft.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ChatMessageComponent;

public class ServerCommandManager
{
	private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

	public ICommand func_71560_a(ICommand command)
	{
		commands.put(command.func_71517_b(), command);
		if (command.func_71514_a() != null) for (Object alias : command.func_71514_a()) commands.put((String)alias, command);
		return command;
	}

	public Map<String, ICommand> func_71555_a()
	{
		return commands;
	}

	/**
	 * Unlike Minecraft, exceptions thrown by the command are not caught and reported to the
	 * sender; they propagate to the caller.
	 */
	public int func_71556_a(ICommandSender sender, String line)
	{
		String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
		ICommand command = commands.get(words[0]);
		if (command == null) sender.func_70006_a(ChatMessageComponent.func_111066_d("Unknown command. Try /help for a list of commands"));
		else if (!command.func_71519_b(sender)) sender.func_70006_a(ChatMessageComponent.func_111066_d("You do not have permission to use this command."));
		else
		{
			command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
			return 1;
		}
		return 0;
	}
}
