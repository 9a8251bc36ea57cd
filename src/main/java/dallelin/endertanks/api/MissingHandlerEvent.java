/*
 * Carries a saved handler name and a copy of its data to listeners, letting a listener choose a
 * registered provider by its key or class. setProvider stores that key and cancels the event; the
 * code that posted the event then reads getResult.
 */
package dallelin.endertanks.api;

import com.google.common.base.Strings;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResultHolder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class MissingHandlerEvent extends Event implements ICancellableEvent
{
	private final String saveName;
	private final CompoundTag saveData;
	private String providerKey;

	public MissingHandlerEvent(String saveName, CompoundTag saveData)
	{
		this.saveName = saveName;
		// Copied so that listeners cannot change the caller's tag.
		this.saveData = saveData.copy();
	}

	public String getSaveName() { return this.saveName; }
	public String getProviderId() { return this.saveName; }
	public CompoundTag getSaveData() { return this.saveData; }

	public <T extends HandlerRegistry.ITankHandlerProvider<?>> boolean setProvider(Class<T> provider)
	{
		for (Map.Entry<String,HandlerRegistry.ITankHandlerProvider<?>> entry : HandlerRegistry.getProviders().entrySet())
		{
			// Requires an exact runtime class match, so subclasses do not count; if several
			// providers share a class, whichever one the map iterates first wins.
			if (entry.getValue().getClass().equals(provider))
				return setProvider(entry.getKey());
		}

		return false;
	}

	/**
	 * Chooses the registered provider of that key; an unknown key is refused.
	 */
	public boolean setProvider(String key)
	{
		if (!HandlerRegistry.getProviders().containsKey(key)) return false;
		this.providerKey = key;
		this.setCanceled(true);
		return true;
	}

	public String getProviderKey() { return this.providerKey; }

	/**
	 * Success with the chosen key, else a pass with an empty key.
	 */
	public InteractionResultHolder<String> getResult()
	{
		return Strings.isNullOrEmpty(this.providerKey) ? InteractionResultHolder.pass("") : InteractionResultHolder.success(this.providerKey);
	}
}
