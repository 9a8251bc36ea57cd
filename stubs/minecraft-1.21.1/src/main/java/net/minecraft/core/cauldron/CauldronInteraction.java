// Stand-in for Minecraft 1.21.1's CauldronInteraction.
package net.minecraft.core.cauldron;

public interface CauldronInteraction
{
	record InteractionMap()
	{
	}
}
