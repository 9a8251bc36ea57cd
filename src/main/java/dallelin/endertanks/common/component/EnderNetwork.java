package dallelin.endertanks.common.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;

/**
 * The network a tank or bucket belongs to: the owner (blank or "all" public, "#team" a team, else a
 * player's UUID), the three digit colour code, and the item that made the tank personal.
 */
public record EnderNetwork(String id, String code, ItemStack stack)
{
	public static final EnderNetwork DEFAULT = new EnderNetwork("", "000", ItemStack.EMPTY);

	public static final Codec<EnderNetwork> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		Codec.STRING.optionalFieldOf("id", "").forGetter(EnderNetwork::id),
		Codec.STRING.optionalFieldOf("code", "000").forGetter(EnderNetwork::code),
		ItemStack.OPTIONAL_CODEC.optionalFieldOf("stack", ItemStack.EMPTY).forGetter(EnderNetwork::stack)
	).apply(instance, EnderNetwork::new));

	/**
	 * Stacks compare by contents, so stacks holding equal networks stack.
	 */
	@Override
	public boolean equals(Object other)
	{
		return other instanceof EnderNetwork network && id.equals(network.id) && code.equals(network.code) && ItemStack.matches(stack, network.stack);
	}

	@Override
	public int hashCode()
	{
		return 31 * (31 * id.hashCode() + code.hashCode()) + ItemStack.hashItemAndComponents(stack);
	}
}
