// Stand-in for Minecraft 1.21.1's ComponentSerialization.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization
{
	/**
	 * Sends components as a JSON string, where Minecraft sends them as NBT.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(
		(buffer, component) -> buffer.writeUtf(Component.Serializer.toJson(component, buffer.registryAccess())),
		buffer -> Component.Serializer.fromJson(buffer.readUtf(), buffer.registryAccess()));
}
