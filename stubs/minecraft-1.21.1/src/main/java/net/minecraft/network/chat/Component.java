// Stand-in for Minecraft 1.21.1's Component.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import net.minecraft.core.HolderLookup;

public interface Component
{
	String getString();

	static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

	static MutableComponent empty() { return literal(""); }

	final class Serializer
	{
		/**
		 * Ignores the provider and throws ClassCastException for any Component that is not a
		 * MutableComponent, unlike Minecraft.
		 */
		public static String toJson(Component component, HolderLookup.Provider provider) { return ((MutableComponent) component).toJson().toString(); }

		public static MutableComponent fromJson(String json, HolderLookup.Provider provider) { return MutableComponent.fromJson(JsonParser.parseString(json)); }
	}
}
