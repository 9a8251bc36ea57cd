// Stand-in for NeoForge 21.1's ItemCapability.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C>
{
	final Map<Item, List<ICapabilityProvider<ItemStack, C, T>>> providers = new HashMap<>();

	/**
	 * The name and class are ignored and each call makes a new capability; NeoForge keeps one per
	 * name.
	 */
	public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) { return new ItemCapability<>(); }

	public T getCapability(ItemStack stack, C context)
	{
		for (ICapabilityProvider<ItemStack, C, T> provider : providers.getOrDefault(stack.getItem(), new ArrayList<>()))
		{
			T found = stack.isEmpty() ? null : provider.getCapability(stack, context);
			if (found != null) return found;
		}

		return null;
	}
}
