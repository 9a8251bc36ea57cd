// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import snownee.jade.api.config.IPluginConfig;

public class IWailaClientRegistration
{
	public final Map<IBlockComponentProvider, Class<? extends Block>> blockComponents = new LinkedHashMap<>();
	public final IPluginConfig config = new IPluginConfig();

	public void addConfig(ResourceLocation key, boolean defaultValue) { config.values.put(key, defaultValue); }

	/**
	 * One class per provider here, so a repeat replaces the earlier class; Jade keeps each.
	 */
	public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> type) { blockComponents.put(provider, type); }
}
