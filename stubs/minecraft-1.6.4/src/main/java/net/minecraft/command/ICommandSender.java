// Stand-in for Minecraft 1.6.4's ICommandSender.
package net.minecraft.command;

import net.minecraft.util.ChatMessageComponent;

public interface ICommandSender
{
	String func_70005_c_();

	void func_70006_a(ChatMessageComponent message);
}
