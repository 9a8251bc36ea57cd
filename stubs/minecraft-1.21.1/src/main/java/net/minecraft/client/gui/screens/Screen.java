// Stand-in for Minecraft 1.21.1's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen
{
	protected Screen(Component title)
	{
	}
}
