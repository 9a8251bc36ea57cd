// Stand-in for Minecraft 1.21.1's GameEvent.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name)
{
	public static final GameEvent FLUID_PICKUP = new GameEvent("fluid_pickup");
	public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
}
