// Stand-in for Mekanism's MultiTypeCapability.
package mekanism.common.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapability;

public record MultiTypeCapability<H>(BlockCapability<H, Direction> block)
{
}
