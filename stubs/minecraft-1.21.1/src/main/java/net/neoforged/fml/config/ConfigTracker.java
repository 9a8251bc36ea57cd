// Stand-in for FML's ConfigTracker.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.neoforged.fml.event.config.ModConfigEvent;

public final class ConfigTracker
{
	public static final ConfigTracker INSTANCE = new ConfigTracker();

	public final List<ModConfig> configs = new ArrayList<>();
	private final Set<ModConfig> loaded = new HashSet<>();

	public void loadConfigs(ModConfig.Type type, Path configDir)
	{
		for (ModConfig config : configs)
		{
			if (config.getType() != type) continue;
			config.getSpec().load(configDir.resolve(config.getFileName()));
			config.container().getEventBus().post(loaded.add(config) ? new ModConfigEvent.Loading(config) : new ModConfigEvent.Reloading(config));
		}
	}
}
