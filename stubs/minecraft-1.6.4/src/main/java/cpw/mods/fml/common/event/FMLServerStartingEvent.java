// Stand-in for FML's FMLServerStartingEvent (Forge 9.10).
package cpw.mods.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ServerCommandManager;

public class FMLServerStartingEvent
{
	private final ServerCommandManager commandManager;

	public FMLServerStartingEvent(ServerCommandManager commandManager)
	{
		this.commandManager = commandManager;
	}

	public void registerServerCommand(ICommand command)
	{
		commandManager.func_71560_a(command);
	}
}
