// Stand-in for NeoForge 21.1's ConfigurationScreen: nothing is drawn.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen
{
	/**
	 * @param parent the screen to return to (the host keeps no screen stack)
	 */
	public ConfigurationScreen(ModContainer mod, Screen parent)
	{
		super(Component.literal(mod.getModId() + " configuration"));
	}
}
