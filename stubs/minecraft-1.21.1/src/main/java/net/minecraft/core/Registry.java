// Stand-in for Minecraft 1.21.1's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T>
{
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

	public Registry(String defaultKey)
	{
		this.defaultKey = defaultKey == null ? null : ResourceLocation.parse(defaultKey);
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value)
	{
		// There is no frozen check; Minecraft rejects registration once a registry is frozen.
		if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
		registry.byValue.put(value, id);
		return value;
	}

	public T get(ResourceLocation id) { return byId.containsKey(id) || defaultKey == null ? byId.get(id) : byId.get(defaultKey); }

	public ResourceLocation getKey(T value) { return byValue.getOrDefault(value, defaultKey); }

	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

	public Iterator<T> iterator() { return byId.values().iterator(); }

	/**
	 * An unknown tag gets a new empty set, not Minecraft's empty Optional.
	 */
	public Set<T> getTag(TagKey<T> tag) { return tags.computeIfAbsent(tag, key -> new HashSet<>()); }
}
