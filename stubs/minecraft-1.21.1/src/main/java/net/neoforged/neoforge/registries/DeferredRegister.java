// Stand-in for NeoForge 21.1's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T>
{
	private final Registry<T> registry;
	private final String namespace;
	private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(Registry<T> registry, String namespace)
	{
		this.registry = registry;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

	/**
	 * Returns a plain Supplier, where NeoForge returns a DeferredHolder.
	 */
	@SuppressWarnings("unchecked")
	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier)
	{
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
		entries.put(id, supplier);

		return () ->
		{
			if (!registry.containsKey(id)) throw new IllegalStateException("Registry object not present: " + id);
			return (I) registry.get(id);
		};
	}

	public void register(IEventBus bus)
	{
		bus.addListener(RegisterEvent.class, event ->
		{
			if (event.getRegistry() == registry) entries.forEach((id, supplier) -> Registry.register(registry, id, supplier.get()));
		});
	}
}
