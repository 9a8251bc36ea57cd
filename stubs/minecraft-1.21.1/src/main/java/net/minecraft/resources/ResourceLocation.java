// Stand-in for Minecraft 1.21.1's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath)
{
	public ResourceLocation
	{
		// Throws IllegalArgumentException where Minecraft throws ResourceLocationException, and
		// rejects an empty namespace or path, which Minecraft allows.
		if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in resource location: " + getNamespace + ":" + getPath);
	}

	public ResourceLocation(String id)
	{
		this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
	}

	public static ResourceLocation parse(String id) { return new ResourceLocation(id); }

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

	public String toLanguageKey(String prefix) { return prefix + "." + getNamespace + "." + getPath.replace('/', '.'); }

	public String toString() { return getNamespace + ":" + getPath; }
}
