// Stand-in for Minecraft 1.21.1's HolderLookup (only its Provider is used).
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup
{
	interface Provider
	{
		// The registries here are global, so the ops need no registry context.
		default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
	}
}
