// Stand-in for the maker's library dallelin.core: stream codecs that payloads share.
package dallelin.core.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;

public final class PacketHelpers
{
	/**
	 * An array of chat components: the count, then each component in order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Component[]> COMPONENTS_CODEC = StreamCodec.of(
		(buffer, lines) ->
		{
			buffer.writeVarInt(lines.length);
			for (Component line : lines) ComponentSerialization.STREAM_CODEC.encode(buffer, line);
		},
		buffer ->
		{
			Component[] lines = new Component[buffer.readVarInt()];
			for (int i = 0; i < lines.length; i++) lines[i] = ComponentSerialization.STREAM_CODEC.decode(buffer);
			return lines;
		});
}
