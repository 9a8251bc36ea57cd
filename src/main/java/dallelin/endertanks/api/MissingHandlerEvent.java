/*
 * Carries a saved handler name and a copy of its data to listeners, letting a listener choose a
 * registered provider by its class. setProvider finds that provider, stores its key and marks the
 * event ALLOW; the code that posted the event then reads getProviderKey.
 */
package dallelin.endertanks.api;

import com.google.common.base.Strings;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.Event;

@Event.HasResult
public class MissingHandlerEvent extends Event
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
	public CompoundTag getSaveData() { return this.saveData; }

	public <T extends HandlerRegistry.ITankHandlerProvider<?>> boolean setProvider(Class<T> provider)
	{
		for (Map.Entry<String,HandlerRegistry.ITankHandlerProvider<?>> entry : HandlerRegistry.getProviders().entrySet())
		{
			// Requires an exact runtime class match, so subclasses do not count; if several
			// providers share a class, whichever one the map iterates first wins.
			if (entry.getValue().getClass().equals(provider))
			{
				this.providerKey = entry.getKey();
				this.setResult(Result.ALLOW);
				return true;
			}
		}

		return false;
	}

	public String getProviderKey() { return this.providerKey; }

	@Override
	public void setResult(Result value)
	{
		// ALLOW is dropped until a provider key has been set, so a bare setResult(ALLOW) has no
		// effect; DENY and DEFAULT always apply.
		if (value != Result.ALLOW || !Strings.isNullOrEmpty(this.providerKey)) super.setResult(value);
	}
}
