/*
 * Provides the Forge in-game configuration screen for the endertanks mod and re-applies settings
 * after edits. Forge asks the factory for the main screen class and builds ModConfigGUI with its
 * parent screen. That screen lists the recoloring toggle and four categories, all read from
 * ConfigHandler's shared config. When a config-changed event carries the endertanks mod id, the
 * settings are synced again.
 */
package dallelin.endertanks.client.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import dallelin.endertanks.common.misc.ConfigHandler;

public class ConfigGUIHandler implements IModGuiFactory
{
	public static final ConfigGUIHandler INSTANCE = new ConfigGUIHandler();

	@Override
	public void initialize(Minecraft minecraftInstance)
	{
	}

	@Override
	public Class<? extends GuiScreen> mainConfigGuiClass()
	{
		return ModConfigGUI.class;
	}

	@Override
	public Set<RuntimeOptionCategoryElement> runtimeGuiCategories()
	{
		// Returning null offers no runtime option categories.
		return null;
	}

	@Override
	public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element)
	{
		return null;
	}
	
	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
	{
		// Forge posts this event for every mod's config, so the id check keeps other mods' edits
		// from triggering a resync.
		if (event.getModID().equals("endertanks"))
		{
			ConfigHandler.INSTANCE.syncConfig();
		}
	}

	public static class ModConfigGUI extends GuiConfig
	{
		public ModConfigGUI(GuiScreen parent)
		{
			// The two false flags mean that not every entry requires a world or game restart, and
			// the title is the config file's abridged path.
			super(parent,
					getConfigElements(),
					"endertanks",
					false,
					false,
					GuiConfig.getAbridgedConfigPath(ConfigHandler.INSTANCE.config.toString()));
		}
		
		private static List<IConfigElement> getConfigElements()
		{
			List<IConfigElement> mainCategory = new ArrayList<IConfigElement>();
			// If the file lacks this property, get adds it with the default true, so the toggle
			// can still be shown.
			mainCategory.add(new ConfigElement(ConfigHandler.INSTANCE.config.get("general", "enableInWorldRecoloring", true, "With this disabled tanks are essentially locked to the crafted color as dyes will no longer work")));
			mainCategory.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("upgrade-items")));
			mainCategory.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("upgrade-settings")));
			mainCategory.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("access-settings")));
			mainCategory.add(new ConfigElement(ConfigHandler.INSTANCE.config.getCategory("color-values")));
						
			return mainCategory;
		}
	}
}
