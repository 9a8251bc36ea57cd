// Stand-in for FML's ConfigTracker: loads config files and posts their events.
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

	// Reads (making or correcting) each file of the type and posts ModConfigEvent.Loading on its mod's bus the first
	// time, Reloading after that: calling it again after the files were edited reloads them.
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
