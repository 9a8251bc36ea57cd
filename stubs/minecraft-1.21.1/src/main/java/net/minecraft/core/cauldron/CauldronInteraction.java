// Stand-in for Minecraft 1.21.1's CauldronInteraction.
package net.minecraft.core.cauldron;

import java.util.Map;

import net.minecraft.world.item.Item;

public interface CauldronInteraction
{
	record InteractionMap(String name, Map<Item, CauldronInteraction> map)
	{
	}
}
