// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer
{
	private final String modId;
	private final IEventBus eventBus;
	private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

	public ModContainer(String modId, IEventBus eventBus)
	{
		this.modId = modId;
		this.eventBus = eventBus;
		// Adding itself to ModList is specific to this stub; in FML the loader builds the mod
		// list.
		ModList.get().mods.put(modId, this);
	}

	public String getModId() { return modId; }

	public IEventBus getEventBus() { return eventBus; }

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) { ConfigTracker.INSTANCE.configs.add(new ModConfig(type, spec, this, fileName)); }

	public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }

	public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensionPoints.get(point))); }
}
