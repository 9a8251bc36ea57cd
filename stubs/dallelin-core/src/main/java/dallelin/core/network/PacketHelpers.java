// Stand-in for dallelin.core's PacketHelpers.
package dallelin.core.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;

public final class PacketHelpers
{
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
