/*
 * Keeps process-wide maps from a capability's type-class name to the provider that builds an
 * ITankHandler for a tank, and from that name back to the BlockCapability. Entries are added only
 * through register; providers registered with a key are found by that key, and by their type
 * class through getKeyFor. DEFAULT_KEY is the fluid handler's key.
 */
package dallelin.endertanks.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class HandlerRegistry
{
	private static final HashMap<String,ITankHandlerProvider<?>> PROVIDERS = new HashMap<>();
	private static final HashMap<String,BlockCapability<?,?>> LOOKUP = new HashMap<>();
	private static final HashMap<String,String> KEYS = new HashMap<>();
	/** The key of the fluid handler */
	public static final ResourceLocation DEFAULT_KEY = ResourceLocation.fromNamespaceAndPath("endertanks", "fluid");

	/**
	 * Registers the provider under the key, for the capability type class its tanks are reached
	 * through; ignored when the key or the type is already registered.
	 */
	public static <T> boolean register(ResourceLocation key, Class<T> type, ITankHandlerProvider<T> provider)
	{
		String name = key.toString();
		if (PROVIDERS.containsKey(name) || KEYS.containsKey(getKey(type))) return false;
		PROVIDERS.put(name, provider);
		KEYS.put(getKey(type), name);
		return true;
	}

	/**
	 * @return The key of the provider registered for the type class, or null.
	 */
	public static String getKeyFor(Class<?> type) { return KEYS.get(getKey(type)); }

	/**
	 * Register ITankHandler Providers for each Capability that will be serviced.<br>
	 * NOTE: This call is ignored if the capability has already been registered.
	 * @param capability The BlockCapability used to access the generic tank IO
	 * @param provider The provider who will return the ITankHandler implementation when needed.
	 * @return True if the IHandlerProvider was registered, false if it was ignored.
	 */
	public static <T,C> boolean register(BlockCapability<T,C> capability, ITankHandlerProvider<T> provider)
	{
		String name = getKey(capability);

		// Two capabilities with the same type class produce one name, so the second is refused and
		// false is returned; the first provider is kept. A type registered under a key is refused too.
		if (!PROVIDERS.containsKey(name) && !KEYS.containsKey(name))
		{
			PROVIDERS.put(name, provider);
			LOOKUP.put(name, capability);
			KEYS.put(name, name);
			return true;
		}

		return false;
	}

	/**
	 * @return An unmodifiable mapping of all Handler Providers.
	 */
	public static Map<String,ITankHandlerProvider<?>> getProviders() { return Collections.unmodifiableMap(PROVIDERS); }

	public static String getDefaultKey() { return DEFAULT_KEY.toString(); }

	public static BlockCapability<?,?> getCapabilityFor(String save) { return LOOKUP.get(save); }

	public static ITankHandler<?> createHandlerFor(BlockCapability<?,?> capability, IEnderTankInfo tank)
	{
		return createHandlerFor(capability.typeClass(), tank);
	}

	public static ITankHandler<?> createHandlerFor(Class<?> capability, IEnderTankInfo tank)
	{
		return createHandlerFor(getKeyFor(capability), tank);
	}

	public static ITankHandler<?> createHandlerFor(String save, IEnderTankInfo tank)
	{
		// An unknown name gives null rather than an exception, so callers must check the result.
		ITankHandlerProvider<?> provider = PROVIDERS.get(save);
		return provider != null ? provider.create(tank) : null;
	}

	public static <T,C> String getKey(BlockCapability<T,C> capability) { return getKey(capability.typeClass()); }
	/**
	 * The fully qualified class name, interned so that equal keys share one String instance.
	 */
	public static String getKey(Class<?> capability) { return capability.getName().intern(); }

	public static interface ITankHandlerProvider<Type>
	{
		public ITankHandler<Type> create(IEnderTankInfo tank);
	}
}
