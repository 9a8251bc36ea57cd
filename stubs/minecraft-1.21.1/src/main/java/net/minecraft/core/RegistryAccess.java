// Stand-in for Minecraft 1.21.1's RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider
{
	static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) { return new RegistryAccess() { }; }
}
