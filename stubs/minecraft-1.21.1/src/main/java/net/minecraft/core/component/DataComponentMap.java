// Stand-in for Minecraft 1.21.1's DataComponentMap.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> components)
{
	public static Builder builder() { return new Builder(); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

	public static class Builder
	{
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value)
		{
			// A null value is kept and build then throws; Minecraft's builder removes the entry
			// instead.
			components.put(type, value);
			return this;
		}

		public DataComponentMap build() { return new DataComponentMap(Map.copyOf(components)); }
	}
}
