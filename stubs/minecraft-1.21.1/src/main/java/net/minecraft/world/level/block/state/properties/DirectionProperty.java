// Stand-in for Minecraft 1.21.1's DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction>
{
	private DirectionProperty(String name, Direction... values)
	{
		super(name, List.of(values));
	}

	public static DirectionProperty create(String name, Direction... values) { return new DirectionProperty(name, values); }
}
