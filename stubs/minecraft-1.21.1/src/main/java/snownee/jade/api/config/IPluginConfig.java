// Stand-in for Jade's IPluginConfig.
package snownee.jade.api.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IPluginConfig
{
	public final Map<ResourceLocation, Boolean> values = new LinkedHashMap<>();

	public boolean get(ResourceLocation key) { return values.getOrDefault(key, false); }
}
